/*
 * Feeds one leg's progress flow, debounced by 500 ms, into a PolylineSnapCollector that moves the
 * leg's vehicle marker; load suspends until the flow ends or is cancelled.
 */
package ch.mnc.zvv.oneapp.business.map.realtime

import ch.mnc.zvv.oneapp.models.TripResponse

import kotlinx.coroutines.flow.debounce

class LegRealtimeLoader(
    private val viewModel: RealtimeViewModel,
    private val leg: TripResponse.Leg
) {
    suspend fun load() {
        val legFlow = viewModel.timetableService.value.getLegProgressFlow(leg, emptyList())
        legFlow?.debounce(500)?.collect(
            PolylineSnapCollector(viewModel, leg)
        )
    }
}
