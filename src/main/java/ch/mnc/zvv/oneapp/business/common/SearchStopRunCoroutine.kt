/*
 * Builds a coroutine block that asks the location view model for a location.
 */
package ch.mnc.zvv.oneapp.business.common

import kotlinx.coroutines.CoroutineScope

internal fun refreshLocation(activity: SearchStopActivity): suspend CoroutineScope.() -> Unit = {
    activity.locationViewModel.fetchLocation(null)
}
