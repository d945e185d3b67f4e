/*
 * Holds a list of tracker action requests as a TrackingResult and prints them as
 * Error(failedActions=...).
 */
package com.zalririx.sdk.internal

data class FailedActionsError internal constructor(
    internal val failedActions: List<TrackerActionRequest>
) : TrackingResult {
    override fun toString(): String = "Error(failedActions=$failedActions)"
}
