package ch.mnc.zvv.oneapp.business.timetable.services

import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits each realtime vehicle's progress on [leg] downstream (the map of getLegProgressFlow); null
 * stays null. A completed leg drops its cached flow, as getLegProgressFlow does.
 */
class RealtimeVehicleProgressCollector(
    val downstream: FlowCollector<RealtimeVehiclePosition?>,
    val leg: TripResponse.Leg,
    val childLegs: List<TripResponse.Leg>,
    val service: LegFlowRepository,
) : FlowCollector<RealtimeVehicle?> {
    override suspend fun emit(value: RealtimeVehicle?) {
        val position = value?.let { service.getRealtimeVehiclePosition(it, leg, childLegs) }
        if (position?.isCompleted == true) service.legFlows.remove(leg.getStringId())
        downstream.emit(position)
    }
}
