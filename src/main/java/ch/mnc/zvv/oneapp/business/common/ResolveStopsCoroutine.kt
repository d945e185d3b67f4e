/*
 * Turns a location search response into stops sorted by distance from the device and stores them
 * as favorites. Each element becomes a stop built from its stop location, or else its coordinate
 * location. A stop is marked when its id is in the view model's search ids.
 */
package ch.mnc.zvv.oneapp.business.common

import android.location.Location
import ch.mnc.zvv.oneapp.api.hafas.LocationResponse
import ch.mnc.zvv.oneapp.api.hafas.stopFromCoordLocation
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.models.Stop
import java.util.Objects

class ResolveStopsCoroutine(private val locationResponse: LocationResponse?,
                            private val timeMillis: Any?,
                            private val viewModel: NearbyStopsViewModel,
                            private val location: Location)
{
    suspend operator fun invoke(): Any {

        // A null response returns Unit and leaves favorites untouched.
        val response = locationResponse ?: return Unit

        val elementSiz = response.elements?.size
        val stopFound = Objects.toString(timeMillis)

        var sortedStops: List<Stop>? = null
        val elements = response.elements

        if (elements != null) {
            val scoredStops = ArrayList<Stop>()

            for (element in elements) {

                // A stop location is used even when a coordinate location is also present.
                // Elements with neither are skipped.
                if (element.stopLocation != null) {
                    val stop = stopFromStopLocation(element.stopLocation, viewModel.searchIds.contains(element.stopLocation.extId))

                    stop.distance = GeoUtils.distanceMeters(
                        location.latitude,
                        location.longitude,
                        element.stopLocation.lat,
                        element.stopLocation.lon
                    )

                    scoredStops.add(stop)
                } else if (element.coordLocation != null) {
                    val stop = stopFromCoordLocation(element.coordLocation, viewModel.searchIds.contains(element.coordLocation.searchId), element.coordLocation.refinable)

                    stop.distance = GeoUtils.distanceMeters(
                        location.latitude,
                        location.longitude,
                        element.coordLocation.lat,
                        element.coordLocation.lon
                    )

                    scoredStops.add(stop)
                }
            }

            // The nearest stop comes first: stops at 300 m and 120 m end up ordered 120, then 300.
            sortedStops = scoredStops.sortedBy { it.distance }
        }

        // A response without an elements list sets favorites to null, not to an empty list.
        viewModel.favorites.value = sortedStops
        return response
    }
}
