package com.zalririx.sdk.internal

/**
 * Told when a [ResettableTimer] goes off.
 */
interface ResettableTimerCallback {
    fun onTimerFired()
}
