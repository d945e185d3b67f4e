/*
 * Builds a coroutine block that shows the location-not-used message only when the search origin is
 * the arrival location; other origins do nothing.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.R
import dialogs.showMessageDialog
import kotlinx.coroutines.CoroutineScope

internal fun stopErrorDialog(
    activity: SearchStopActivity,
    origin: StopSearchOrigin
): suspend CoroutineScope.() -> Unit = {
    when (origin) {
        StopSearchOrigin.ARRIVAL_LOCATION ->
            activity.showMessageDialog(msgRes = R.string.location_not_used)
        else -> Unit
    }
}
