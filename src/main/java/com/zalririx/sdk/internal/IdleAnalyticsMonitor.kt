/*
 * Forwards data events from a fixed list of observers to the registered listeners, starting the
 * observers only while someone listens. The first listener added starts every observer with one
 * shared callback, which reads the current listener list on each event. Removing the last
 * listener, or calling stopObservers, cancels each observer's job. The list is copy-on-write, so
 * the callback can loop over it while listeners are added or removed, and changes to it are
 * synchronized on the list.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.internal.DebugConfig
import com.zalririx.sdk.internal.domains.DataEvent
import java.util.concurrent.CopyOnWriteArrayList

internal class IdleAnalyticsMonitor(private val observers: List<IdleAnalyticsObserver>) : IdleAnalyticsMonitorPort {

    private val listeners = CopyOnWriteArrayList<IdleAnalyticsListener>()
    override val type: MonitorType = MonitorType.IDLE_ANALYTICS

    fun startObservers() {
        // Forwards every observed event to all registered listeners
        val callback: (DataEvent) -> Unit = { event ->
            for (listener in listeners) {
                listener.onDataEvent(event)
            }
        }
        for (observer in observers) {
            // If one observer fails to start, the others still start, and the failure is logged
            // only in debug mode.
            runCatching { observer.startListening(callback) }
                .onFailure { e ->
                    if (DebugConfig.enabled) {
                        Log.e(TAG, "error starting observer: ${e.message}", e)
                    }
                }
        }
    }

    override fun addListener(listener: IdleAnalyticsListener) {
        DebugConfig.d(TAG, "register listener ${listener.hashCode()}")
        synchronized(listeners) {
            listeners.add(listener)
            // A size of 1 means the list was empty before, so observers start once per change from
            // none to some listeners.
            if (listeners.size == 1) {
                startObservers()
            }
        }
    }

    override fun stopObservers() {
        synchronized(listeners) {
            listeners.clear()
        }
        for (observer in observers) {
            observer.job?.cancel()
        }
    }

    override fun removeListener(listener: IdleAnalyticsListener) {
        DebugConfig.d(TAG, "unregister listener ${listener.hashCode()}")
        synchronized(listeners) {
            listeners.remove(listener)
            if (listeners.isEmpty()) {
                for (observer in observers) {
                    observer.job?.cancel()
                }
            }
        }
    }
}

private const val TAG = "IdleAnalyticsMonitor"
