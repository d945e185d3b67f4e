/*
 * Starts realtime tracking for a whole journey by asking the view model's timetable service for a
 * position flow of a leg from the first to the last stop. The flow goes, debounced, into a
 * JourneyRealtimeCollector, and load suspends while it is collected.
 */
package ch.mnc.zvv.oneapp.business.map.realtime

import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.models.TripResponse

import kotlinx.coroutines.flow.debounce

class JourneyRealtimeLoader(
    private val viewModel: RealtimeViewModel,
    private val journeyDetail: JourneyDetailResponse
) {
    suspend fun load() {
        val service = viewModel.timetableService.value
        // Journeys with fewer than two stops request no flow at all.
        journeyDetail.stops
            .takeIf { it.size > 1 }
            ?.let {
                // A null flow ends load at once; debounce(500) passes a position only after 500 ms
                // without a newer one.
                service.getLegPositionFlow(
                    TripResponse.Leg(
                        origin = it.first(),
                        destination = it.last(),
                        type = TripResponse.LegType.JNY
                    )
                )?.debounce(500)?.collect(
                    JourneyRealtimeCollector(journeyDetail, viewModel)
                )
            }
    }
}
