/*
 * Turns a stop location from the location response into a stop and shows it on the map activity.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.api.hafas.LocationResponse
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation

class StopLocationCoroutine(private val activity: MapActivity, private val location: LocationResponse.StopLocation) {
    suspend operator fun invoke() {
        MapActivity.showStop(activity, stopFromStopLocation(location))
    }
}
