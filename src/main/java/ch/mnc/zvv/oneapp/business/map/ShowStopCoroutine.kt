/*
 * Waits for the activity's map-loading job, then shows the paired stop; a null result ends without
 * showing anything.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.models.Stop

class ShowStopCoroutine(private val activity: MapActivity, private val result: Pair<*, Stop>?) {
    suspend operator fun invoke() {
        activity.loadMapJob.join()
        MapActivity.showStop(activity, result?.second ?: return)
    }
}
