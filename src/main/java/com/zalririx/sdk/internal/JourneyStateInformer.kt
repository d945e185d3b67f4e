/*
 * Read-only ports that expose the current journey state and whether station lookup is enabled.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState

internal interface JourneyStateInformer {
    val currentState: JourneyState
}

internal interface StationLookupInformer {
    fun isEnabled(): Boolean
}
