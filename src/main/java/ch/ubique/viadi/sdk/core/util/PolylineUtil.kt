/*
 * Converts coordinate lists to and from encoded polyline text. Each point is rounded to 1e-5
 * degrees and stored as its change from the previous point.
 */
package ch.ubique.viadi.sdk.core.util

import ch.ubique.viadi.sdk.core.model.LatLong
import kotlin.math.roundToLong

/**
 * Encodes and decodes paths in the encoded polyline format with a precision of 1e-5.
 */
object PolylineUtil {
	@JvmStatic
	fun encode(path: List<LatLong>): String {
		var lastLat: Long = 0
		var lastLng: Long = 0
		val result = StringBuffer()
		for ((latitude, longitude) in path) {
			val lat = (latitude * 1e5).roundToLong()
			val lng = (longitude * 1e5).roundToLong()
			// Deltas start from 0,0. For example, latitudes 46.5 then 46.50001 store 4650000 then
			// 1.
			encode(lat - lastLat, result)
			encode(lng - lastLng, result)
			lastLat = lat
			lastLng = lng
		}
		return result.toString()
	}

	private fun encode(v: Long, result: StringBuffer) {
		// Shifting left frees bit 0 for the sign, so 1 becomes 2 and -1 becomes 1. Each 5-bit
		// chunk is then offset by 63.
		var value = if (v < 0) (v shl 1).inv() else v shl 1
		while (value >= 0x20) {
			result.append(Character.toChars((0x20L or (value and 0x1fL)).toInt() + 63))
			value = value shr 5
		}
		result.append(Character.toChars(value.toInt() + 63))
	}

	@JvmStatic
	fun decode(encodedPath: String): List<LatLong> {
		val len = encodedPath.length
		val path = ArrayList<LatLong>(len / 2)
		var index = 0
		var lat = 0
		var lng = 0
		while (index < len) {
			// Starting at 1 and subtracting 1 per chunk cancels the 0x20 continuation bits. A lone
			// '?' gives b = -1 and a result of 0.
			var result = 1
			var shift = 0
			var b: Int
			do {
				b = encodedPath[index++].code - 63 - 1
				result += b shl shift
				shift += 5
			} while (b >= 0x1f)
			lat += if (result and 1 != 0) (result shr 1).inv() else (result shr 1)
			result = 1
			shift = 0
			do {
				b = encodedPath[index++].code - 63 - 1
				result += b shl shift
				shift += 5
			} while (b >= 0x1f)
			lng += if (result and 1 != 0) (result shr 1).inv() else (result shr 1)
			path.add(LatLong(lat * 1e-5, lng * 1e-5))
		}
		return path
	}
}
