package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent

/**
 * A listener the position monitor can be handed as a tracking event source listener.
 */
internal interface PositionConsumer

/**
 * Receives the positions of the [PositionMonitor]; the monitor requests updates at the highest
 * accuracy its listeners require.
 */
internal interface PositionEventListener<T : PositionEvent> : PositionConsumer {
    fun getAccuracyLevel(): PositioningAccuracyLevel

    fun onPositionEvent(positionEvent: T)
}
