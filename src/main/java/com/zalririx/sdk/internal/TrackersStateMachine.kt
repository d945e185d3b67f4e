package com.zalririx.sdk.internal

import java.util.concurrent.Executors

/**
 * What the trackers manager queues: a piece of its work, a reset after a status change, or the
 * app coming to the foreground.
 */
internal sealed interface TrackersAction

internal class RunAction(val block: () -> Unit) : TrackersAction

/** An error or the end of a tracker was reported: the next activation resumes the trackers again. */
internal data object StatusMessage : TrackersAction

internal data object LifeCycleActivated : TrackersAction

internal enum class TrackersManagerState {
    /** The trackers are resumed on the next activation of the app. */
    IDLE,
    RESUMED,
}

/**
 * Runs the trackers manager's actions one after the other on a single thread.
 */
internal class TrackersStateMachine(
    private val manager: TrackersManager,
    initialState: TrackersManagerState,
) {
    private val executor = Executors.newSingleThreadExecutor()

    @Volatile
    var state: TrackersManagerState = initialState
        private set

    fun dispatch(action: TrackersAction) {
        executor.execute { reduce(action) }
    }

    private fun reduce(action: TrackersAction) {
        when (action) {
            is RunAction -> action.block()
            StatusMessage -> state = TrackersManagerState.IDLE
            LifeCycleActivated -> if (state == TrackersManagerState.IDLE) {
                state = TrackersManagerState.RESUMED
                manager.resumeTrackers()
            }
        }
    }
}
