/*
 * Tracks whether the app process is in the foreground and passes lifecycle events to registered
 * listeners. When attached as an observer of the process lifecycle, ON_RESUME and ON_PAUSE become
 * ACTIVATED and PASSIVATED events stamped with server time, and dispatchState and dispatch feed
 * the same notification path. The latest event is cached and replayed to each newly added
 * listener. It is cleared when the last listener leaves or when a visitor declines to keep it.
 * Register, unregister and notify update the set and the cache together under the set's own lock.
 */
package com.zalririx.sdk.internal.services.device

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.zalririx.sdk.internal.LifeCycleEventListener
import com.zalririx.sdk.internal.LifeCycleMonitor
import com.zalririx.sdk.internal.LifeCycleVisitor
import com.zalririx.sdk.internal.MonitorType
import com.zalririx.sdk.internal.ServerClock
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent.LifeCycleState

import java.util.Collections
import java.util.HashSet

internal class LifeCycleMonitorImpl(

    // ========= Dependencies =========
    private val serverClock: ServerClock,

    ) : LifeCycleMonitor, LifecycleObserver {

    // ========= Properties =========
    override val type: MonitorType = MonitorType.LIFECYCLE
    /**
     * The synchronized wrapper locks on itself, so the compound blocks below that lock on this set
     * share its monitor and cannot interleave with single calls.
     */
    private val listeners: MutableSet<LifeCycleEventListener> = Collections.synchronizedSet(HashSet())
    /**
     * Only onResume and onPause change this flag. Events passed to dispatch or dispatchState leave
     * it untouched.
     */
    override var isInForeground = false
        private set

    /**
     * Event replayed to new listeners. It is null before the first event, after the last listener
     * unregisters, or after a visitor declines to keep it.
     */
    private var lastEvent: LifeCycleEvent? = null


    // ========= LifeCycleMonitor implementation =========
    override fun accept(visitor: LifeCycleVisitor) {
        visitor.visit(this)
        // keep() is asked after the visit. If it returns false, the cache is dropped and later
        // registrants get no replay until the next event.
        if (!visitor.keep()) {
            lastEvent = null
        }
    }
    override fun unregister(lifeCycleEventListener: LifeCycleEventListener) {
        Log.d(TAG, "unregister() lifeCycleEventListener=${lifeCycleEventListener.hashCode()} containing ${listeners.size} elements")
        synchronized(listeners) {
            if (listeners.isNotEmpty() && listeners.contains(lifeCycleEventListener)) {
                listeners.remove(lifeCycleEventListener)

                // Clearing the cache when the set becomes empty means a listener registering after
                // the gap gets no stale event.
                if (listeners.isEmpty()) {
                    lastEvent = null
                }
            }
        }
    }
    override fun register(lifeCycleEventListener: LifeCycleEventListener) {
        synchronized(listeners) {
            Log.d(TAG, "register() lifeCycleEventListener= ${lifeCycleEventListener.hashCode()} lastLifeCycleEvent=${lastEvent?.lifeCycleState}  lifeCycleEventListeners.size()= ${listeners.size}")
            // add returns false for a listener already present, so registering it again neither
            // duplicates callbacks nor replays the cached event.
            val added = listeners.add(lifeCycleEventListener)

            // Inform the listener of the latest state if it was added successfully
            if (added) {
                // Inform the listener of the latest state
                lastEvent?.also { lifeCycleEventListener.onLifeCycleEvent(it) }
            }
        }
    }

    override fun dispatchState(state: LifeCycleState) {
        // Stamps the state with the server clock rather than device time, then takes the same path
        // as dispatch.
        dispatch(LifeCycleEvent(state, serverClock.now()))
    }

    override fun dispatch(event: LifeCycleEvent) {
        notifyListeners(event)
    }
    private fun notifyListeners(event: LifeCycleEvent) {
        // Listeners get a snapshot, so they can register or unregister inside their callback.
        // The snapshot and the cached event change together, so a listener registering meanwhile
        // is either in the snapshot or replayed this event.
        val listenersCopy = synchronized(listeners) {
            Log.d(TAG, "notifyListeners() will set lastLifeCycleEvent with event=${event.lifeCycleState}")
            lastEvent = event
            ArrayList(listeners)
        }
        Log.d(TAG, "notifyListeners() will notify ${listenersCopy.size} listeners" )
        listenersCopy.forEach { listener ->
            listener.onLifeCycleEvent(event)
        }
    }
    /**
     * Clears listeners but keeps lastEvent and isInForeground. It detaches from the process
     * lifecycle so no further resume or pause callbacks arrive.
     */
    override fun stop() {
        listeners.clear()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }


    // LifecycleObserver implementation
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Log.d(TAG, "ON_CREATE")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Log.d(TAG, "ON_RESUME")
        // The flag is set before notifying, so listeners that read isInForeground in their
        // callback see true.
        isInForeground = true
        Log.d(TAG, "onActivityResumed() lastLifeCycleEvent=${lastEvent?.lifeCycleState} isInForeground=$isInForeground")
        notifyListeners(LifeCycleEvent(LifeCycleState.ACTIVATED, serverClock.now()))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        Log.d(TAG, "ON_PAUSE")
        isInForeground = false
        // Cleared before notifying, so PASSIVATED listeners see isInForeground as false.
        notifyListeners(LifeCycleEvent(LifeCycleState.PASSIVATED, serverClock.now()))
    }

    companion object {
        private const val TAG = "LifeCycleMonitorImpl"
    }
}
