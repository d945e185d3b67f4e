/*
 * Decodes a vehicle's route into points and finds the point at a relative position (0..1) along
 * it. Each point's distance from the start is divided by the total length once, at construction.
 * getPositionOnRoute picks its segment from these fractions and interpolates inside it.
 */
package ch.ubique.viadi.sdk.realtime.model

import ch.ubique.viadi.sdk.core.util.PolylineUtil
import ch.ubique.viadi.sdk.realtime.geo.distanceTo
import ch.ubique.viadi.sdk.realtime.geo.interpolateTo

/** The decoded route polyline of a vehicle, with the relative position of each of its points. */
class VehicleRoutePolyline(val polyline: List<LatLng>) {

    private val relativePositions: List<Double> = run {
        val cumulated = ArrayList<Double>(polyline.size)
        var length = 0.0
        polyline.forEachIndexed { index, point ->
            if (index > 0) length += polyline[index - 1].distanceTo(point)
            cumulated.add(length)
        }
        // On a zero-length route every fraction stays 0, so lookups fall back to index 1 and use
        // the first segment at fraction 0.
        if (length > 0.0) cumulated.map { it / length } else cumulated
    }

    /** The point at [relativePosition] (0..1) along the polyline. */
    fun getPositionOnRoute(relativePosition: Double): LatLng {
        if (polyline.size < 2 || relativePosition <= 0.0) return polyline.first()
        if (relativePosition >= 1.0) return polyline.last()
        // With fractions 0, 0.4, 1 and position 0.5, the index is 2, so points 1 and 2 are
        // interpolated at (0.5-0.4)/0.6 ≈ 0.17.
        val index = relativePositions.indexOfFirst { it >= relativePosition }.coerceAtLeast(1)
        val start = relativePositions[index - 1]
        val end = relativePositions[index]
        val fraction = if (end > start) (relativePosition - start) / (end - start) else 0.0
        return polyline[index - 1].interpolateTo(polyline[index], fraction)
    }

    companion object {
        fun decodePolyline(vehicleRouteInformation: VehicleRouteInformation): VehicleRoutePolyline =
            VehicleRoutePolyline(
                PolylineUtil.decode(vehicleRouteInformation.polyline).map { LatLng(it.latitude, it.longitude) }
            )
    }
}
