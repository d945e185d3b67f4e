/*
 * Turns a journey's stops into one whole-journey leg plus pseudo legs for the intermediate stops,
 * then collects the progress flow from legFlowRepository into setJourneyLegs. The collection lasts
 * as long as the flow emits, so callers run it in a job they can cancel.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.flow.cancellable

class JourneyLegsCollector (
    private val viewModel: JourneyDetailViewModel,
    private val journeyDetailResponse: JourneyDetailResponse,
) {
    suspend operator fun invoke() {
        val legFlowRepository = viewModel.legFlowRepository.value
        val stops = journeyDetailResponse.stops

        // Journeys with fewer than two stops produce no legs, and nothing is collected.
        if (stops.size >= 2) {
            val firstStop = stops.first()
            val lastStop = stops.last()

            // For stops [A, B, C, D] this yields the journey leg A→D and the pseudo legs B→C and
            // C→D, each ending at the following stop.
            val jny = TripResponse.Leg(firstStop, lastStop, TripResponse.LegType.JNY)

            // The intermediary stops (everything between the first and last stop of the journey) are treated as
            // PSEUDO-legs.
            val intermediates = stops.drop(1).dropLast(1).mapIndexed { i, stop ->
                TripResponse.Leg(stop, stops.getOrNull(i + 2), TripResponse.LegType.__PSEUDO_INTERMEDIARY_STOP)
            }

            // A null flow skips collection, and cancellable() checks for cancellation on each
            // emission.
            legFlowRepository.getLegProgressFlow(jny, intermediates)?.cancellable()?.collect(
                viewModel::setJourneyLegs
            )
        }
    }
}
