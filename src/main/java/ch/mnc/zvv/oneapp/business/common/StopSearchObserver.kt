package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers

/**
 * The observer is registered before fetchLocation, so the first result is not missed. True means
 * location is available, false means permission was denied.
 */
private suspend fun SearchStopActivity.observeStopSearch() = viewModel.run {
    CoroutineHelpers.observeWithLifecycle(locationLive, this@observeStopSearch, {
        if (it) {
            handleLocationRetrieval()
        } else {
            handlePermissionDenied()
        }
    })

    fetchLocation(null)
}
