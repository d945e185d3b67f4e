package com.ralderel.sdk.core.internal.utils

import android.app.Activity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The SDK's view of the application: the current activity, the application state changes (the
 * ApplicationStateListener codes: 1 will go to the foreground, 2 foreground, 3 will go to the background, 4 background,
 * 5 will terminate) and the SDK's own events.
 */
interface ApplicationStateProvider {
    fun getCurrentActivity(): Activity?

    fun applicationStateChanges(): Observable<Int>

    fun states(): Observable<Int>

    fun publish(event: Any)

    fun unregister(listener: Any)
}

/** The provider backed by the SDK's activity tracker (CoreState.activityTracker). */
class ApplicationStateHolder private constructor(private val tracker: ActivityTracker) : ApplicationStateProvider, ApplicationStateListener {
    private val stateChanges = PublishSubject.create<Int>()

    /** SDK events such as DeInitEvent; subscribers see those published after they subscribed. */
    val events: PublishSubject<Any> = PublishSubject.create()

    init {
        synchronized(tracker) {
            tracker.listeners.add(this)
        }
    }

    override fun onApplicationStateChanged(state: Int) {
        stateChanges.onNext(state)
    }

    override fun getCurrentActivity(): Activity? = tracker.currentActivity()

    override fun applicationStateChanges(): Observable<Int> = stateChanges

    override fun states(): Observable<Int> = stateChanges

    override fun publish(event: Any) {
        events.onNext(event)
    }

    /** Stops telling [listener] (an ApplicationStateListener) of state changes. */
    override fun unregister(listener: Any) {
        synchronized(tracker) {
            tracker.listeners.remove(listener)
        }
    }

    companion object {
        @JvmStatic
        val instance: ApplicationStateHolder by lazy { ApplicationStateHolder(CoreState.activityTracker) }
    }
}

object ApplicationStateProviders {
    @JvmStatic
    fun getApplicationStateProvider(): ApplicationStateProvider = ApplicationStateHolder.instance
}
