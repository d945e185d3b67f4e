@file:JvmName("GeoExtensionsKt")

package ch.ubique.viadi.sdk.realtime.geo

import ch.ubique.viadi.sdk.realtime.model.LatLng
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Google's LatLng clamps latitude to -90..90 and wraps longitude into -180..180.
 */
fun LatLng.toGoogleMaps(): com.google.android.gms.maps.model.LatLng =
	com.google.android.gms.maps.model.LatLng(
		/* lat = */ lat,
		/* lng = */ lon,
	)

fun List<LatLng>.toGoogleMaps(): List<com.google.android.gms.maps.model.LatLng> = map(LatLng::toGoogleMaps)

/**
 * Calculates the great-circle distance between two points using the Haversine formula.
 *
 * @param lat1 Latitude of the first point in degrees
 * @param lon1 Longitude of the first point in degrees
 * @param lat2 Latitude of the second point in degrees
 * @param lon2 Longitude of the second point in degrees
 * @return Distance in meters
 */
private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
	val earthRadiusMeters = 6371000.0

	val dLat = Math.toRadians(lat2 - lat1)
	val dLon = Math.toRadians(lon2 - lon1)

	// a is the haversine of the central angle, in 0..1, and c turns it into radians; one degree of
	// latitude gives c = π/180, about 111,195 m.
	val a =
		sin(dLat / 2) * sin(dLat / 2) +
			cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
			sin(dLon / 2) * sin(dLon / 2)

	val c = 2 * atan2(sqrt(a), sqrt(1 - a))

	return earthRadiusMeters * c
}

/**
 * Calculates the distance to another coordinate using the Haversine formula.
 *
 * @param other The destination coordinate
 * @return Distance in meters
 */
fun LatLng.distanceTo(other: LatLng): Double {
	return distance(
		lat1 = lat,
		lon1 = lon,
		lat2 = other.lat,
		lon2 = other.lon,
	)
}

/**
 * Linearly interpolates between this coordinate and another.
 *
 * @param other The target coordinate to interpolate towards
 * @param fraction The interpolation factor (0.0 = this coordinate, 1.0 = other coordinate)
 * @return The interpolated coordinate
 */
fun LatLng.interpolateTo(other: LatLng, fraction: Double): LatLng {
	// Blends raw degrees rather than following the great circle: (0,0) to (10,20) at 0.25 gives
	// (2.5,5). Fractions outside 0..1 extrapolate.
	return LatLng(
		lat = lat * (1 - fraction) + other.lat * fraction,
		lon = lon * (1 - fraction) + other.lon * fraction,
	)
}

/**
 * Calculates the total length of this path in meters.
 *
 * @return Total path length in meters, or 0.0 if the list has fewer than 2 points
 */
fun List<LatLng>.pathLength(): Double {
	var sum = 0.0
	// lastIndex is -1 for an empty list, so empty and single-point lists return 0.0; three points
	// add two segments.
	for (i in 0 until lastIndex) {
		sum += this[i].distanceTo(this[i + 1])
	}
	return sum
}
