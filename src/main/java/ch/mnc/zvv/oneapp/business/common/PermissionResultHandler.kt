/*
 * Receives geolocation callbacks for GeolocationActivity as one function object, and branch
 * chooses how the argument is read: branch 0 takes a permission result, and any other value takes
 * a Boolean for whether location is enabled. A permission outcome either launches
 * host.collectGeolocationState in the host's lifecycle scope, or marks geolocation as refused and
 * calls host.onLocationReady. A disabled location shows a settings dialog, guarded by the host's
 * refused and already-asked flags.
 */
package ch.mnc.zvv.oneapp.business.common

import android.Manifest
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.R
import kotlinx.coroutines.launch
import app.offer.OfferUtils

class PermissionResultHandler(
    val host: GeolocationActivity,
    val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?): Unit {
        when (branch) {
            // Branch 0: result of the location permission request
            0 -> {
                // The cast throws ClassCastException if branch 0 receives null or anything other
                // than a PermissionResult.
                val permResult = p1 as com.caldetia.peko.PermissionResult
                // Set before the result is inspected, so it holds for every result type, including
                // types neither branch below handles.
                host.pendingPermissions = true

                // The two result types treat ACCESS_FINE_LOCATION in opposite ways. For Granted, its
                // presence starts GeolocationStateCollector; for Denied, its presence marks geolocation
                // as refused. Any other result type only sets permissionsPending.
                if (permResult is com.caldetia.peko.PermissionResult.Granted) {
                    if (permResult.a.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        host.lifecycleScope.launch {
                            host.collectGeolocationState()
                        }
                    } else {
                        host.geolocationRefused = true
                        host.onLocationReady()
                    }
                } else if (permResult is com.caldetia.peko.PermissionResult.Denied) {
                    if (permResult.a.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        host.geolocationRefused = true
                        host.onLocationReady()
                    } else {
                        host.lifecycleScope.launch {
                            host.collectGeolocationState()
                        }
                    }
                }
            }
            // Other branch: handle location enabled state change
            else -> {
                // Same rule as above: any non-Boolean argument, null included, makes this cast
                // throw.
                val locationEnabled = p1 as Boolean

                // Every observer of locationState owned by host is detached before the value is
                // acted on, whether the value is true or false.
                host.locationViewModel.locationState.removeObservers(host)

                if (!locationEnabled) {
                    host.onPermissionsNotNeeded()

                    // Once geolocation was refused or the activation dialog was already shown, a
                    // disabled location stops here, so the dialog appears at most once while
                    // geoLocActivationAsked stays true.
                    if (host.geolocationRefused || host.geoLocActivationAsked) {
                        return Unit
                    }

                    // Airplane mode counts as on only when the stored value is exactly 1; a
                    // missing setting falls back to 0 and counts as off.
                    val isAirplaneModeOn = Settings.System.getInt(
                        host.contentResolver,
                        Settings.Global.AIRPLANE_MODE_ON,
                        0
                    ) == 1

                    if (isAirplaneModeOn) {
                        // The dialog action is SettingsLauncherAction branch 0, which opens the
                        // airplane mode settings.
                        OfferUtils.showMessageDialogWithResource(
                            host,
                            R.string.geo_loc_airplane_mode,
                            R.string.activate_geolocation_description,
                            SettingsLauncherAction(host, 0),
                            R.string.activate_geolocation_button_activation
                        )
                    } else {
                        // Branch 1 of SettingsLauncherAction opens the location source settings
                        // instead.
                        OfferUtils.showMessageDialogWithResource(
                            host,
                            R.string.geo_loc_high_accuracy,
                            R.string.activate_geolocation_description,
                            SettingsLauncherAction(host, 1),
                            R.string.activate_geolocation_button_activation
                        )
                    }
                    // Set after either dialog, so the check above skips the next disabled report.
                    host.geoLocActivationAsked = true
                }

            }
        }

        return Unit
    }
}
