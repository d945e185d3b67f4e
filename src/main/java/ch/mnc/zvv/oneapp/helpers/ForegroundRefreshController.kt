/*
 * Runs a periodic refresh while the app is in the foreground. Each tick of the pollingLoop flow
 * calls actionInvoker on a ProfileHolder that wraps the given DeferredProvider. EventBus
 * background events clear isActive and cancel the job, and foreground events restart collection.
 * The object registers with EventBus in init and unregisters when the scope's Job completes.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.business.profile.DeferredProvider
import ch.mnc.zvv.oneapp.extensions.EventBusRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ForegroundRefreshController(val scope: CoroutineScope, tracker: DeferredProvider) {

    /**
     * The constructor parameter of the same name is the DeferredProvider; this property is the
     * holder that pollingLoop reads isActive from.
     */
    val tracker = ProfileHolder(tracker)

    var collecting = false

    var pendingRestart = false

    private var pollingJob: Job? = null

    init {
        // This registration is undone when the scope completes, or in finalize.
        EventBusRegistry.register(EventBus.getDefault(), this)
        scope.coroutineContext[Job]?.invokeOnCompletion {
            EventBusRegistry.unregister(EventBus.getDefault(), this)
        }
        // Collection begins as soon as the object is constructed, not on the first foreground
        // event.
        startCollecting()

    }

    fun startCollecting() {
        // This guard keeps a second loop from running next to the first one when a foreground
        // event arrives while polling is already running.
        if(collecting) return
        // Must be set before the flow is launched, otherwise pollingLoop's while condition fails
        // at once and the flow ends.
        tracker.isActive = true
        pollingJob = flow { pollingLoop(tracker) }
            .onEach { tracker.actionInvoker() }
            .launchIn(scope)
        // Nothing here resets this flag, so every foreground event after a background event
        // restarts polling.
        pendingRestart = true
        collecting = true
    }

    protected fun finalize() {
        EventBusRegistry.unregister(EventBus.getDefault(), this)
    }

    @Subscribe
    fun onAppMovedToBackground(event: AppMovedToBackgroundEvent) {
        // The running loop is cancelled right away.
        tracker.isActive = false
        // Cancelling ends the current 270 000 ms delay at once, instead of waiting for the loop to
        // check isActive again.
        pollingJob?.cancel()
        pollingJob = null
        collecting = false
    }

    @Subscribe
    fun onAppMovedToForeground(event: AppMovedToForegroundEvent) {
        if (pendingRestart) {
            startCollecting()
        }
    }

}
