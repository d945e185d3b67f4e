package ch.mnc.zvv.oneapp.business.common

/**
 * Needs a coroutine; each call hands collectLocation a new GeolocationCollector bound to this
 * activity.
 */
suspend fun GeolocationActivity.collectGeolocationState() {
    viewModel.collectLocation(GeolocationCollector(this, 2))
}
