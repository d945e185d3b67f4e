package ch.ubique.viadi.sdk.realtime.model

/**
 * The route of a vehicle: its line, the encoded route [polyline] and the relative positions (0..1)
 * of its stops on it. [startRelativeToPolyline] and [endRelativeToPolyline] bound the section
 * travelled, where only part of the route is of interest.
 */
data class VehicleRouteInformation(
    val vehicleId: String,
    val lineName: String?,
    val destination: String,
    val color: String,
    val textColor: String,
    val transportType: Int,
    val filterLevel: Int,
    val polyline: String,
    val stopsRelativeToPolyline: List<Double> = emptyList(),
    val startRelativeToPolyline: Double = 0.0,
    val endRelativeToPolyline: Double = 1.0,
)
