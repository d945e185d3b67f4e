package ch.mnc.zvv.oneapp.business.timetable

import app.util.AppHelpers
import ch.mnc.zvv.oneapp.helpers.PolylineAnimator
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.android.gms.maps.model.PolylineOptions

/**
 * Draws the polyline of a single leg with its endpoint markers and animates it on the map.
 *
 @param currentLeg leg to draw; when null only the animation runs
 */
suspend fun AbstractTripMapFragment.DrawLegRouteJob(currentLeg: TripResponse.Leg?) {
        // Nothing is caught here, so exceptions while drawing reach the caller.
        val anim = PolylineAnimator()


        // IN TRIP route:
        currentLeg?.polylineCoords?.let { polyLinePath ->


            anim.addSegment(
                PolylineOptions()
                    .zIndex(0f)
                    .width(AppHelpers.dpToPx(4).toFloat()).color(currentLeg.transportLineBackground),
                polyLinePath
            )

            // Endpoint markers are added only when the leg has polyline coordinates.
            addLegEndpointMarkers(polyLinePath, 0f, currentLeg)
        }



        //animation to:
        anim.animate(googleMap, 800)
}
