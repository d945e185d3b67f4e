/*
 * A tracking state reported as value 13 and name CHECKING_OUT; entering it runs the base entry
 * step, then stops tracking before checking out.
 */
package com.zalririx.sdk.internal

/**
 * State when the tracking is being ended.
 */
internal class CheckingOutState(private val reasons: Set<StopReason>) : BaseTrackingState(), CheckingOutTrackingState {
    override val value: Int
        get() = 13

    override val name: String
        get() = "CHECKING_OUT"

    override fun onEnter() {
        super.onEnter()
        context().stopTracking()
        context().checkOut()
    }
}
