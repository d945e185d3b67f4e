package login

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.BaseActivity
import kotlinx.coroutines.launch

object LoginHelpers {
    /**
     * Runs the SwissPass login from [activity] through its session; [onLoginSuccess] runs once the
     * user is logged in, and not at all when the login fails or is cancelled.
     */
    @JvmStatic
    fun startSwissPassLogin(activity: BaseActivity, onLoginSuccess: () -> Unit) {
        activity.lifecycleScope.launch {
            if (activity.tracker.prepareSession(activity)) onLoginSuccess()
        }
    }
}
