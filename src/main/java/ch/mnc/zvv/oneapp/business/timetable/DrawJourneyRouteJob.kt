package ch.mnc.zvv.oneapp.business.timetable

import app.util.AppHelpers
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.helpers.PolylineAnimator
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.android.gms.maps.model.PolylineOptions
import java.util.Objects

/**
 * Draws the journey route with its stop markers and animates it on the map.
 */
suspend fun AbstractTripMapFragment.DrawJourneyRouteJob(journeyDetail: JourneyDetailResponse, currentLeg: TripResponse.Leg?) {

    // Every exception is caught here, so a failed draw never reaches the caller.
    try {
        // When polylineCoords is null, no segment or marker is added, but animate still runs.
        val anim = PolylineAnimator()


        // JOURNEY route:
        journeyDetail.polylineCoords?.let { polyLinePath ->


            anim.addSegment(
                PolylineOptions()
                    .zIndex(0f)
                    .width(AppHelpers.dpToPx(4).toFloat()).color(journeyDetail.transportLineBackground),
                polyLinePath
            )

            // Markers use the current leg's line colour when a leg is given, otherwise
            // highlightColor.
            val color = currentLeg?.transportLineBackground ?: this.highlightColor
            addStopMarkers(color, journeyDetail.stops)
        }



        //animation to:
        anim.animate(googleMap, 800)
    } catch (e: Exception) {
        // the error text is built but not used further
        Objects.toString(Service.getError(e))
    }
}
