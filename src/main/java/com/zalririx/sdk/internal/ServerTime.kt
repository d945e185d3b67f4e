package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

/**
 * A time read from a [ServerClock] and the clock mode it was taken in.
 */
internal data class ServerTime(val timestamp: Instant, val clockMode: ClockMode) {
    val instant: Instant get() = timestamp
}
