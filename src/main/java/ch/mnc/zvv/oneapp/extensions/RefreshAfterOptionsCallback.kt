package ch.mnc.zvv.oneapp.extensions

import androidx.appcompat.app.AppCompatActivity
import ch.mnc.zvv.oneapp.business.BaseActivity

/**
 * The result is ignored. For every kind, the loading dialog is dismissed only when the activity is
 * a BaseActivity.
 */
class RefreshAfterOptionsCallback(private val activity: AppCompatActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            // After the abo options have been loaded
            0 -> if (activity is BaseActivity) {
                activity.dismissLoadingDialog()
            }
            // After the multicards options have been loaded
            else -> if (activity is BaseActivity) {
                activity.dismissLoadingDialog()
            }
        }
    }
}
