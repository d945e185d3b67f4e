package ch.ubique.viadi.sdk.realtime.model

/**
 * One realtime update of a vehicle on its route: its relative [progress] (0..1 along the route
 * polyline) at [referenceTime], moving at [relativeVelocity] (progress per millisecond), never to be
 * extrapolated past [maxExtrapolation], valid until [expiryTime].
 */
data class VehicleTrackingInformation(
    val vehicleId: String,
    val progress: Double,
    val relativeVelocity: Double,
    val referenceTime: Long,
    val maxExtrapolation: Double,
    val expiryTime: Long,
    val quality: String? = null,
    val additionalData: Map<String, String>? = null,
)
