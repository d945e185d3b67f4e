// Stand-in for the SwissPass login SDK's activity-result plumbing (ch.sbb.swisspass.mobile), which no
// registry serves: the custom tab result and the holder of the launchers that ActivityLauncherObserver
// registers. Only the members the copied SDK files and app.extras.IntentContract use.
package ch.sbb.swisspass.mobile

import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference
import kotlinx.parcelize.Parcelize

object ActivityResultObserver {
    /** What CustomTabActivity hands back under the "result" extra. */
    @Parcelize
    data class CustomTabResult(
        val loginAction: LoginAction?,
        val requestId: String?,
        val authenticationCode: String? = null,
        val responseCode: String? = null,
        val resultCode: Int = 0,
        val cancelled: Boolean = false,
    ) : Parcelable {
        val type: LoginAction? get() = loginAction
        val canceled: Boolean get() = cancelled
        val errorCode: Int get() = resultCode
        val code: String? get() = authenticationCode
        val error: String? get() = responseCode
    }
}

/** The activity's result registry and lifecycle, held weakly, and the launchers registered on them. */
class BrowserOpenerHolder(
    val registryRef: WeakReference<ActivityResultRegistry>,
    val lifecycleRef: WeakReference<Lifecycle>,
) {
    var agbLauncher: ActivityResultLauncher<Any?>? = null
    var customTabLauncher: ActivityResultLauncher<Any?>? = null
    var reauthLauncher: ActivityResultLauncher<Any?>? = null
    var defaultBrowserLauncher: ActivityResultLauncher<Any?>? = null

    val customTab: ActivityResultLauncher<Any?> get() = customTabLauncher!!
    val reauth: ActivityResultLauncher<Any?> get() = reauthLauncher!!

    companion object {
        // modes of app.extras.IntentContract
        const val AGB_ACTIVITY = 4
        const val CUSTOM_TAB_ACTIVITY = 5
        const val DEFAULT_BROWSER = 6
        const val REAUTH_ACTIVITY = 7

        // kinds of ResultForwarder
        const val AGB_RESULT_ID = 0
        const val CUSTOM_TAB_RESULT_ID = 1
        const val REAUTH_RESULT_ID = 2
        const val DEFAULT_BROWSER_RESULT_ID = 3
    }
}
