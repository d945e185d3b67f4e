package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.api.domains.Duration

/**
 * An option the server sets on a tracker for the client.
 */
sealed class TrackerClientOption

/** How long a tracker may stay idle before the SDK checks it out. */
data class TrackingIdleTimerClientOption(val trackingIdleTimer: Duration) : TrackerClientOption()
