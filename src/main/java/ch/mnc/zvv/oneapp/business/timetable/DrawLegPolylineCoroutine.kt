/*
 * Draws one trip leg on the map as a dotted polyline in the fragment's route colour and animates
 * it in. The leg's GIS coordinates are used when present, and markers are added at their ends.
 * Otherwise a straight segment joins origin and destination. A null leg, or a leg with neither
 * kind of coordinates, adds no segment, but animate is still called.
 */
package ch.mnc.zvv.oneapp.business.timetable

import app.util.AppHelpers
import ch.mnc.zvv.oneapp.helpers.PolylineAnimator
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions

/**
 * The single zIndex sets the layer of the polyline and of the endpoint markers added for it.
 */
class DrawLegPolylineCoroutine(
    private val fragment: AbstractTripMapFragment,
    private val leg: TripResponse.Leg?,
    private val zIndex: Int
) {
    suspend fun run() {
        val animator = PolylineAnimator()
        val strokeWidth = AppHelpers.dpToPx(4).toFloat()
        val dash: PatternItem = Dot()
        // A Dot followed by a 5dp Gap, repeated along the line, gives the dotted look; both widths
        // are converted from dp to pixels.
        val gap: PatternItem = Gap(AppHelpers.dpToPx(5).toFloat())
        val pattern: List<PatternItem?> = listOf(dash, gap)

        // The GIS branch wins even when origin and destination coordinates also exist.
        if (leg?.gisPolylineCoords != null) {
            val options = PolylineOptions().zIndex(zIndex.toFloat()).width(strokeWidth).pattern(pattern).color(
                fragment.routeColor)
            animator.addSegment(options, leg.gisPolylineCoords!!)
            fragment.addLegEndpointMarkers(leg.gisPolylineCoords!!, zIndex.toFloat(), leg)
        } else if (leg?.origin?.lat != null && leg.destination?.lat != null) {
            // Without a GIS route, draw a straight line between origin and destination
            val options = PolylineOptions().zIndex(zIndex.toFloat()).width(strokeWidth).pattern(pattern).color(
                fragment.routeColor)
            // The list holds two points, origin then destination, which form the straight fallback
            // segment.
            animator.addSegment(
                options,
                arrayOf(
                    LatLng(leg.origin.lat, leg.origin.lon!!),
                    LatLng(leg.destination.lat, leg.destination.lon!!)
                ).toList()
            )
        }

        // All segments are collected first and handed to the animator together in this one call.
        animator.animate(fragment.googleMap, 800)
    }
}
