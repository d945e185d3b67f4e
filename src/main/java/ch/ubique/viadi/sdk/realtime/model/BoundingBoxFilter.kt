/*
 * Models a latitude/longitude rectangle with a detail level, so callers can test whether a point
 * lies inside it and whether one box already spans another. Without an explicit level, the
 * constructor derives one from the corner-to-corner distance.
 */
package ch.ubique.viadi.sdk.realtime.model

import ch.ubique.viadi.sdk.realtime.geo.distanceTo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoundingBoxFilter(
    val topLeft: LatLng,
    val bottomRight: LatLng,
    val filterLevel: Int = getDefaultFilterLevel(topLeft, bottomRight),
    val customFilter: String? = null,
) {

    fun contains(position: LatLng): Boolean {
        return position.lat >= bottomRight.lat &&
            position.lat <= topLeft.lat &&
            position.lon >= topLeft.lon &&
            position.lon <= bottomRight.lon
    }

    /**
     * Also requires an equal filterLevel, so a wider box at a different level still does not
     * cover.
     */
    fun covers(other: BoundingBoxFilter): Boolean {
        return topLeft.lat >= other.topLeft.lat &&
            topLeft.lon <= other.topLeft.lon &&
            bottomRight.lat <= other.bottomRight.lat &&
            bottomRight.lon >= other.bottomRight.lon &&
            filterLevel == other.filterLevel
    }

    fun isCoveredBy(other: BoundingBoxFilter?): Boolean {
        return other?.covers(this) == true
    }

    companion object {

        fun getDefaultFilterLevel(topLeft: LatLng, bottomRight: LatLng): Int {
            val distance = topLeft.distanceTo(bottomRight)
            // Example: a distance of 5000 fails the first test but passes the second, giving level
            // 1; 24000 or more gives 4.
            return if (distance < 3000) {
                0
            } else if (distance < 6000) {
                1
            } else if (distance < 12000) {
                2
            } else if (distance < 24000) {
                3
            } else {
                4
            }
        }
    }
}
