package com.zalririx.sdk.internal.services.position.accuracy

/**
 * How the position monitor raises accuracy again while a journey is tracked in the background.
 */
internal enum class BackgroundHighAccuracyStrategyName {
    DISABLED,
    REPEATING,
    LIMITED;

    companion object {
        val default = DISABLED
    }
}
