/*
 * Maps a background high-accuracy strategy name to a new AccuracyStrategy that shares the
 * factory's one PositionMonitor, and each create call builds a fresh instance.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

internal class BackgroundStrategyFactory(
    private val positionMonitor: PositionMonitor
) {
    fun create(
        strategyName: BackgroundHighAccuracyStrategyName
    ): AccuracyStrategy =
        when (strategyName) {
            BackgroundHighAccuracyStrategyName.DISABLED ->
                DisabledStrategy(positionMonitor)

            BackgroundHighAccuracyStrategyName.REPEATING ->
                RepeatingStrategy(positionMonitor)

            // Only the LIMITED case takes a policy, and a new default LimitedStrategyPolicy is
            // built on each call.
            BackgroundHighAccuracyStrategyName.LIMITED ->
                LimitedStrategy(
                    positionMonitor = positionMonitor,
                    policy = LimitedStrategyPolicy()
                )
        }
}
