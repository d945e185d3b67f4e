package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent.LifeCycleState

/**
 * Reports the app's passage between foreground (ACTIVATED) and background (PASSIVATED); a newly
 * registered listener hears the latest event at once.
 */
internal interface LifeCycleMonitor {
    val type: MonitorType

    val isInForeground: Boolean

    fun accept(visitor: LifeCycleVisitor)

    fun register(lifeCycleEventListener: LifeCycleEventListener)

    fun unregister(lifeCycleEventListener: LifeCycleEventListener)

    fun dispatchState(state: LifeCycleState)

    fun dispatch(event: LifeCycleEvent)

    fun stop()
}

internal fun interface LifeCycleEventListener {
    fun onLifeCycleEvent(event: LifeCycleEvent)
}

/**
 * Visits the monitor; unless [keep] says so, the monitor drops its cached latest event afterwards.
 */
internal interface LifeCycleVisitor {
    fun visit(monitor: LifeCycleMonitor)

    fun keep(): Boolean
}
