package ch.ubique.viadi.sdk.realtime.model

import androidx.core.math.MathUtils

/**
 * Velocity chosen so the extrapolation reaches maxExtrapolation when the reported velocity would.
 */
internal fun VehicleTrackingInformation.getExtrapolatedVelocity(
    extrapolatedProgress: Double,
    extrapolatedTime: Long,
): Double {
    if (relativeVelocity <= 0) { // vehicle is not moving
        return if (progress > extrapolatedProgress) {
            0.0005 // slowly catch up with the reported progress
        } else {
            0.0
        }
    }
    if (progress >= maxExtrapolation) {
        return 0.0
    }
    if (extrapolatedProgress >= progress && referenceTime > extrapolatedTime) {
        // we already extrapolated past the reference position
        return 0.0
    }
    // With maxExtrapolation 1.0, progress 0.5, relativeVelocity 0.001 and referenceTime 1000, the
    // estimate is 1500. At time 1200 and progress 0.7, this gives 0.3 / 300 = 0.001.
    val timeToDestinationEstimate = (maxExtrapolation - progress) / relativeVelocity +
        referenceTime
    val remainingTimeEstimate = timeToDestinationEstimate - extrapolatedTime
    return if (remainingTimeEstimate <= 0) {
        // estimated arrival time has already passed
        0.0
    } else {
        // estimate velocity in order to arrive at last known destination at same time as
        // previous route !assume a perfect scenario with an ideal route being followed
        val remainingSpaceEstimate = maxExtrapolation - extrapolatedProgress
        remainingSpaceEstimate / remainingTimeEstimate.toDouble()
    }
}

fun VehicleTrackingInformation.createExtrapolation(now: Long): VehiclePositionExtrapolation {
    // The clamp keeps progress within 0 and maxExtrapolation, even when now precedes referenceTime
    // or the velocity overshoots.
    val extrapolatedProgress = MathUtils.clamp(
        progress + relativeVelocity * (now - referenceTime),
        0.0,
        maxExtrapolation,
    )
    return VehiclePositionExtrapolation(extrapolatedProgress, now)
}

/** The progress of a vehicle as last extrapolated, at [extrapolatedTime]. */
class VehiclePositionExtrapolation(
    var extrapolatedProgress: Double,
    var extrapolatedTime: Long,
) {
    /** Moves the extrapolated progress to [now] with the velocity the latest [trackingInformation] gives. */
    fun extrapolate(trackingInformation: VehicleTrackingInformation, now: Long) {
        val velocity = trackingInformation.getExtrapolatedVelocity(extrapolatedProgress, extrapolatedTime)
        extrapolatedProgress = MathUtils.clamp(
            extrapolatedProgress + velocity * (now - extrapolatedTime),
            0.0,
            trackingInformation.maxExtrapolation.coerceAtLeast(0.0),
        )
        extrapolatedTime = now
    }
}
