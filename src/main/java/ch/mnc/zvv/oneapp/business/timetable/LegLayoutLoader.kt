/*
 * Collects the leg's realtime progress flow into a RealtimeLegCollector for this layout, and does
 * nothing when the service returns no flow.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.models.TripResponse

class LegLayoutLoader(
        private val layout: LegLayout,
        private val leg: TripResponse.Leg) {
    suspend fun load() {
        val svc = layout.realtimeVehicleService
        svc.getLegProgressFlow(leg, emptyList())
                ?.collect(RealtimeLegCollector(layout, leg))
    }
}
