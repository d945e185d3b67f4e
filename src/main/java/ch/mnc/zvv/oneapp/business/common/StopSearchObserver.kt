/*
 * Observes the location view model's state for the activity's lifecycle, then requests a location.
 * True leads to location retrieval, false to the permission-denied handling.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers

internal suspend fun SearchStopActivity.observeStopSearch() = locationViewModel.run {
    CoroutineHelpers.observeWithLifecycle(locationState, this@observeStopSearch, {
        if (it) {
            handleLocationRetrieval()
        } else {
            handlePermissionDenied()
        }
    })

    fetchLocation(null)
}
