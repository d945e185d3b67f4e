/*
 * Supplies the settings screen with a no-argument action whose behaviour depends on kind. A kind
 * of 0 opens the system notification settings for this app. Any other value turns the be-out
 * feature off through the payment view model.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Intent

class CicoSettingsAction(
    private val activity: CicoSettingsActivity,
    private val kind: Int,
) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                // Opens the system notification settings of this app
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"

                // The older extras and the provider extra are both set, so the settings screen
                // finds this package whichever key the running platform version reads.
                intent.putExtra("app_package", activity.packageName)
                intent.putExtra("app_uid", activity.applicationInfo.uid)

                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)

                activity.startActivity(intent)
            }
            else -> activity.paymentViewModel.setBeOutEnabled(false)
        }
    }
}
