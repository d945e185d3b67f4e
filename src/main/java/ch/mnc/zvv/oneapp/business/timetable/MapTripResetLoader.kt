/*
 * Asks the activity to load journey detail with no trip.
 */
package ch.mnc.zvv.oneapp.business.timetable

class MapTripResetLoader(private val activity: MapTripActivity) {
    suspend fun load() {
        activity.loadJourneyDetail(null)
    }
}
