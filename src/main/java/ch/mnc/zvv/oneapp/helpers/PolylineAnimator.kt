/*
 * Reveals route polylines on a Google map one queued segment after another, growing each one along
 * its length. addSegment stores a PolylineOptions with its points. animate splits the frame budget
 * between segments by their spherical length. Each frame draws the points already passed plus an
 * interpolated tip. The first frame of a segment adds its polyline to the map, and later frames
 * replace that polyline's points.
 */
package ch.mnc.zvv.oneapp.helpers

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import kotlinx.coroutines.delay

class PolylineAnimator {

    val segments = ArrayList<Pair<PolylineOptions, List<LatLng>>>()

    fun addSegment(polylineOptions: PolylineOptions, latLngList: List<LatLng>) {
        segments.add(polylineOptions to latLngList)
    }

    // Draws each segment progressively, one frame every 25 ms
    suspend fun animate(googleMap: GoogleMap, duration: Int) {
        val frameDelay = 25L
        // Example: a duration of 1000 gives 1000 / 25 = 40 frames in all.
        val frameCount = duration / frameDelay

        val distances = segments.map { (_, points) ->
            points
                .windowed(2)
                .sumOf { (a, b) -> SphericalUtil.computeDistanceBetween(a, b) }
        }
        val totalDistance = distances.sum()

        segments.forEachIndexed { index, (options, points) ->
            var polyline: Polyline? = null
            val segmentDistance = distances[index]
            // A segment holding a third of the total length gets 40 * 1/3 = 13.33, which truncates
            // to 13, plus one. The extra one means every segment gets at least one frame.
            val segmentFrames = (frameCount * segmentDistance / totalDistance).toInt() + 1

            for (frame in 1..segmentFrames) {
                val percent = frame.toDouble() / segmentFrames
                val target = segmentDistance * percent

                val animatedPoints = arrayListOf<LatLng>()
                animatedPoints.add(points[0])

                var traveled = 0.0
                var i = 1
                while (true) {
                    val distanceToTarget = traveled +
                        SphericalUtil.computeDistanceBetween(points[i - 1], points[i])

                    // The cumulative length is compared with percent as a fraction of
                    // segmentDistance. The loop stops at the first point that would reach it, so i
                    // is left on the end of the edge that holds the tip.
                    if (!(distanceToTarget / segmentDistance < percent)) {
                        break
                    }

                    animatedPoints.add(points[i])
                    traveled = distanceToTarget
                    i += 1
                }

                // This is the share of the current edge still to cover. For example, 30 m left on
                // a 120 m edge gives 0.25.
                val interpolationRatio =
                    (target - traveled) /
                        SphericalUtil.computeDistanceBetween(points[i - 1], points[i])

                val drawnPoints = ArrayList(animatedPoints).apply {
                    add(
                        SphericalUtil.interpolate(
                            points[i - 1],
                            points[i],
                            interpolationRatio
                        )
                    )
                }

                delay(frameDelay)

                val currentPolyline = polyline
                if (currentPolyline == null) {
                    // addAll adds the frame's points to the stored options, and they reach the map
                    // only through this first frame.
                    polyline = googleMap.addPolyline(
                        options.addAll(drawnPoints)
                    )
                } else {
                    currentPolyline.setPoints(drawnPoints)
                }
            }
        }
    }
}
