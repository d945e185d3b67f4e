/*
 * Places a leg's realtime vehicle marker after snapping each reported position onto the nearest
 * point of the leg's polyline. A fold runs over every pair of consecutive coordinates, projects
 * the position onto that segment and keeps the closest projection. The marker is then updated
 * under the leg's string id with an icon from the leg's line name and colours.
 */
package ch.mnc.zvv.oneapp.business.map.realtime

import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import ch.mnc.zvv.oneapp.models.TripResponse

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.FlowCollector

import kotlin.math.pow

class PolylineSnapCollector(
    private val layer: RealtimeViewModel,
    private val leg: TripResponse.Leg
) : FlowCollector<RealtimeVehiclePosition?> {

    override suspend fun emit(value: RealtimeVehiclePosition?) {
        // Null emissions and positions without coordinates are dropped; with fewer than two
        // polyline points there is no segment, so the raw position is used.
        val pos = value ?: return
        // Snap the vehicle position to the closest point on the leg's polyline
        val snappedPos = pos.position?.let { position ->
            (leg.polylineCoords ?: emptyList()).zipWithNext().fold(
                null as LatLng? to Double.MAX_VALUE
            ) { (currentBest, currentDist), (p1, p2) ->
                val dx = p2.longitude - p1.longitude
                val dy = p2.latitude - p1.latitude
                val lengthSquared = dx * dx + dy * dy

                val projection = if (lengthSquared != 0.0) {
                    // t is the share of the segment where the projection falls, clamped to 0..1 to
                    // stay on it; e.g. p1=(0,0), p2=(0,2) as (lat,lon) and position (1,3) give
                    // dx=2, dy=0, t=6/4=1.5, clamped to 1, so the projection is p2.
                    val t = (((position.longitude - p1.longitude) * dx + (position.latitude - p1.latitude) * dy) / lengthSquared)
                        .coerceIn(0.0, 1.0)
                    LatLng(p1.latitude + t * dy, p1.longitude + t * dx)
                } else {
                    // A zero-length segment from a repeated point projects to that point.
                    p1
                }

                // Plain Euclidean distance in degrees, used only to compare candidates against
                // each other.
                val dist = Math.sqrt((projection.longitude - position.longitude).pow(2.0) + (projection.latitude - position.latitude).pow(2.0))

                if (dist < currentDist) {
                    projection to dist
                } else {
                    currentBest to currentDist
                }
            }.first ?: position
        } ?: return

        val icon = MarkerManager.getRealtimeIcon(
            lineName = leg.transportName,
            backgroundColor = leg.realtimeBackground,
            textColor = leg.transportNameColor
        )

        layer.updateMarker(
            position = snappedPos,
            icon = icon,
            markerId = leg.getStringId()
        )
    }
}
