package com.zalririx.sdk.internal

/**
 * How a [ServerTime] was obtained: device time only, device time corrected by the server's offset,
 * or corrected by a fixed offset.
 */
internal enum class ClockMode {
    CLIENT,
    CLIENT_SERVER,
    CLIENT_SERVER_FIXED_OFFSET,
}
