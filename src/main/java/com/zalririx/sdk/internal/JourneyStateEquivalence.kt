package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState

/**
 * The journey state under its short name.
 */
typealias l0_2 = JourneyState

/**
 * Equivalence of two journey states for distinctUntilChanged: a state counts as a change only when
 * its kind changes, not when the data it carries does.
 */
object JourneyStateEquivalence {
    @JvmStatic
    fun sameKind(previous: l0_2, next: l0_2): Boolean = previous::class == next::class
}
