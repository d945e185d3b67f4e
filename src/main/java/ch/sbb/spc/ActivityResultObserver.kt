/*
 * Registers activity-result launchers for four flows when the lifecycle owner is created. Each
 * result completes a matching CompletableDeferred that suspended callers can await. The registry
 * holder and the waiters are mutable shared state on a singleton. Callbacks read the waiter field
 * when a result arrives, so they complete whichever waiter is set at that moment. On destroy the
 * observer detaches and drops the holder, so registry must be set again before the next ON_CREATE
 * registers anything.
 */
package ch.sbb.spc

import android.app.Activity
import android.os.Parcelable

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import holder.ActivityResultHolder

import kotlinx.coroutines.CompletableDeferred
import kotlinx.parcelize.Parcelize

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal object ActivityResultObserver : LifecycleObserver {
    private val logger: Logger = LoggerFactory.getLogger(ActivityResultObserver::class.java)

    /**
     * When this is null at ON_CREATE, no launcher is registered; onDestroy resets it to null.
     */
    var registry: ActivityResultHolder? = null

    /**
     * When a waiter is null as its result arrives, the result is only logged.
     */
    var agbWaiter: CompletableDeferred<Unit>? = null
    var customTabWaiter: CompletableDeferred<CustomTabResult>? = null
    var reauthWaiter: CompletableDeferred<Unit>? = null
    var defaultBrowserWaiter: CompletableDeferred<Unit>? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(owner: LifecycleOwner) {
        registry?.apply {
            // If registryRef yields null, registration is skipped entirely.
            registryRef.get()?.apply {
                agbLauncher = register(
                    "agb_activity",
                    owner,
                    SpcResultContract(5)
                ) { result ->
                    logger.info("AgbActivity result: ${result.resultCode}: ${result.data?.extras}")
                    // Any code other than RESULT_OK leaves agbWaiter incomplete.
                    if (result.resultCode == Activity.RESULT_OK) {
                        agbWaiter?.complete(Unit)
                    }
                }

                customTabLauncher = register(
                    "custom_tab_activity",
                    owner,
                    SpcResultContract(6),
                ) { result ->
                    logger.info("CustomTabActivity result: ${result.resultCode}: ${result.data?.extras}")
                    // If there is no data or extra, a canceled result is built with errorCode
                    // RESULT_CANCELED (0) and canceled true, so this waiter is completed for every
                    // result.
                    customTabWaiter?.complete(result.data?.getParcelableExtra<CustomTabResult>(RESULT_DATA_KEY)
                        ?: CustomTabResult(null, null, null, null, Activity.RESULT_CANCELED, true))
                }

                reauthLauncher = register(
                    "reauth_activity",
                    owner,
                    SpcResultContract(8)
                ) { result ->
                    logger.info("ReAuthActivity result: ${result.resultCode}: ${result.data?.extras}")
                    if (result.resultCode == Activity.RESULT_OK) {
                        reauthWaiter?.complete(Unit)
                    } else {
                        // A non-OK code makes await() on this waiter throw AuthorizationFailed.
                        reauthWaiter?.completeExceptionally(AuthorizationFailed())
                    }
                }

                defaultBrowserLauncher = register(
                    "default_browser",
                    owner,
                    SpcResultContract(7),
                ) { result ->
                    logger.info("DefaultBrowser result: ${result.resultCode}: ${result.data?.extras}")
                    // No result codes for this
                    defaultBrowserWaiter?.complete(Unit)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Detaches from the stored lifecycle so the singleton stops receiving its events.
        registry?.lifecycleRef?.get()?.removeObserver(this)
        registry = null
    }

    /**
     * Parcelize generates the Parcelable implementation, which lets this travel as an intent extra
     * read under RESULT_DATA_KEY.
     */
    @Parcelize
    internal data class CustomTabResult(
        val type: IncomingCallPayload?,
        val correlationId: String?,
        val code: String? = null,
        val error: String? = null,
        val errorCode: Int = 0,
        val canceled: Boolean = false,
    ) : Parcelable
}
