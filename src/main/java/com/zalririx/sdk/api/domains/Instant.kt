package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.domains.InstantRest

/**
 * A point in time, counted in milliseconds since the epoch (UTC).
 */
interface Instant {
    fun toEpochMilli(): Long

    fun add(duration: Duration): Instant = ofEpochMilli(toEpochMilli() + duration.toMillis())

    fun durationTo(other: Instant): Duration = Duration.between(this, other)

    companion object {
        @JvmStatic
        fun now(): Instant = ofEpochMilli(System.currentTimeMillis())

        @JvmStatic
        fun ofEpochMilli(epochMilli: Long): Instant = InstantRest(epochMilli)
    }
}
