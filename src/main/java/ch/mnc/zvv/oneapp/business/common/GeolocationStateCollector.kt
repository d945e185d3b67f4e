package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.business.common.SettingsLauncherAction as GeolocationCollector

/**
 * Needs a coroutine; each call hands collectLocation a new GeolocationCollector bound to this
 * activity.
 */
suspend fun GeolocationActivity.collectGeolocationState() {
    locationViewModel.fetchLocation(GeolocationCollector(this, 2))
}
