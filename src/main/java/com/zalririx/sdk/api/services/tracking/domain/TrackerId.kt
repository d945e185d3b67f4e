package com.zalririx.sdk.api.services.tracking.domain

/** Identifies a tracker (one check-in) on the server. */
interface TrackerId {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): TrackerId = TrackerIdValue(value)
    }
}

private data class TrackerIdValue(val value: String) : TrackerId {
    override fun value(): String = value

    override fun toString(): String = value
}
