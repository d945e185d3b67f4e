/*
 * Runs a dialog action for GeolocationActivity: branch 0 opens the airplane mode settings, branch
 * 1 the location source settings, and any other value calls onLocationReady.
 */
package ch.mnc.zvv.oneapp.business.common

import android.content.Intent
import android.provider.Settings

class SettingsLauncherAction(
    val host: GeolocationActivity,
    val branch: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (branch) {
            0 -> host.startActivity(Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS))
            1 -> host.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            else -> host.onLocationReady()
        }

        return Unit
    }
}
