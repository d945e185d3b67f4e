package ch.mnc.zvv.oneapp.business.common


/**
 * Needs a coroutine; each call hands collectLocation a new SettingsLauncherAction bound to this
 * activity.
 */
suspend fun GeolocationActivity.collectGeolocationState() {
    locationViewModel.fetchLocation(SettingsLauncherAction(this, 2))
}
