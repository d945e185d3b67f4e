/*
 * Computes the trip's map bounds through the activity and stores them in the activity's bounds
 * property.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.models.TripResponse

class MapTripBoundsLoader(
        private val activity: MapTripActivity,
        private val trip: TripResponse.Trip) {

    suspend fun load() {
        activity.bounds = activity.loadTripBounds(trip)
    }
}
