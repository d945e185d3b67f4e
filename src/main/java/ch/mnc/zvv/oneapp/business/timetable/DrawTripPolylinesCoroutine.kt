/*
 * Draws each leg of a trip that has polyline coordinates as a solid line in that leg's transport
 * line background colour. It also adds that leg's stop markers in the same colour. All segments
 * are animated together at the end, even when a null trip or null legs list added none.
 */
package ch.mnc.zvv.oneapp.business.timetable

import app.util.AppHelpers
import ch.mnc.zvv.oneapp.helpers.PolylineAnimator
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.android.gms.maps.model.PolylineOptions

class DrawTripPolylinesCoroutine(
    private val fragment: AbstractTripMapFragment,
    private val trip: TripResponse.Trip?,
) {
    suspend fun run() {
        val animator = PolylineAnimator()

        if (trip != null) {
            var index = 0
            trip.legs?.forEach { leg ->
                if (leg.polylineCoords != null) {
                    val options = PolylineOptions()
                        .zIndex(index.toFloat())
                        .width(AppHelpers.dpToPx(4).toFloat())
                        .color(leg.transportLineBackground)
                    animator.addSegment(options, leg.polylineCoords!!)
                    fragment.addStopMarkers(leg.transportLineBackground, leg.stops ?: emptyList())
                }
                // The counter also increases for skipped legs, so a leg's z-index is its position
                // in trip.legs: for legs [none, A, B], A gets 1 and B gets 2.
                index++
            }
        }

        animator.animate(fragment.googleMap, 800)
    }
}
