/*
 * Singleton lifecycle observer that, on the owner's ON_CREATE, registers four activity-result
 * launchers in the registry that holder points to and stores them back on holder. Each launcher
 * sends its result to a ResultForwarder tagged with its own result id. holder must be set before
 * ON_CREATE. ON_DESTROY unregisters the observer and drops holder.
 */
package ch.sbb.swisspass.mobile

import androidx.lifecycle.Lifecycle
import app.extras.IntentContract
import kotlinx.coroutines.CompletableDeferred
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.Job
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** private observer to manage activityResultLauncher; holds the Activity-references as long as used */
object ActivityLauncherObserver: LifecycleObserver {
    val logger: Logger = LoggerFactory.getLogger(ActivityLauncherObserver::class.java)
    /**
     * Must be set before the owner reaches ON_CREATE; when it is null, or its registry reference
     * has been cleared, no launchers are registered.
     */
    var holder: BrowserOpenerHolder? = null
    /**
     * Deferred results, one per launcher kind; nothing in this object completes or clears them, so
     * they stay set after onDestroy.
     */
    var agbJob: CompletableDeferred<Boolean>? = null
    var reauthJob: CompletableDeferred<ReauthResponse?>? = null
    var defaultBrowserJob: CompletableDeferred<ErrorResult>? = null
    var customTabJob: CompletableDeferred<ActivityResultObserver.CustomTabResult>? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(owner: LifecycleOwner) {
        this.holder?.let {holder ->
            (holder.registryRef.get())?.let{ registry ->
                holder.agbLauncher = registry.register(
                    "agb_activity",
                    owner,
                    IntentContract(BrowserOpenerHolder.AGB_ACTIVITY),
                    ResultForwarder(this, BrowserOpenerHolder.AGB_RESULT_ID)
                )
                holder.customTabLauncher = registry.register(
                    "custom_tab_activity",
                    owner,
                    IntentContract(BrowserOpenerHolder.CUSTOM_TAB_ACTIVITY),
                    ResultForwarder(this, BrowserOpenerHolder.CUSTOM_TAB_RESULT_ID)
                )
                holder.reauthLauncher = registry.register(
                    "reauth_activity",
                    owner,
                    IntentContract(BrowserOpenerHolder.REAUTH_ACTIVITY),
                    ResultForwarder(this, BrowserOpenerHolder.REAUTH_RESULT_ID)
                )
                holder.defaultBrowserLauncher = registry.register(
                    "default_browser",
                    owner,
                    IntentContract(BrowserOpenerHolder.DEFAULT_BROWSER),
                    ResultForwarder(this, BrowserOpenerHolder.DEFAULT_BROWSER_RESULT_ID)
                )
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The lifecycle is found through holder, so the observer removes itself before holder is
        // cleared; this step is skipped when the lifecycle reference is already gone.
        holder?.lifecycleRef?.get()?.removeObserver(this)
        this.holder = null
    }

}
