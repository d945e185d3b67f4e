package com.zalririx.sdk.api.domains

/**
 * A length of time in milliseconds.
 */
interface Duration {
    fun toMillis(): Long

    companion object {
        @JvmStatic
        fun ofMillis(millis: Long): Duration = MillisDuration(millis)

        /** From [start] to [end]; negative when [end] is earlier. */
        @JvmStatic
        fun between(start: Instant, end: Instant): Duration = ofMillis(end.toEpochMilli() - start.toEpochMilli())
    }
}

private data class MillisDuration(val millis: Long) : Duration {
    override fun toMillis(): Long = millis
}
