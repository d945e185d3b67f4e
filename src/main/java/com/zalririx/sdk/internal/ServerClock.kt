package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration

internal interface ServerClock {
    fun now(): ServerTime

    /** The server time at which the device's elapsed-realtime clock read [elapsedRealtime]. */
    fun estimateServerTime(elapsedRealtime: Duration): ServerTime
}
