package ch.mnc.zvv.oneapp.business.timetable.services

import ch.ubique.viadi.sdk.realtime.RealtimeMessage
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import kotlinx.coroutines.flow.FlowCollector

/** Emits the first vehicle of each realtime vehicle update downstream (the map of loadRouteFlow); other messages give null. */
class VehicleUpdateExtractor(val downstream: FlowCollector<RealtimeVehicle?>) : FlowCollector<RealtimeMessage<RealtimeVehicle>> {
    override suspend fun emit(value: RealtimeMessage<RealtimeVehicle>) {
        downstream.emit((value as? RealtimeMessage.RealtimeVehicleUpdate<RealtimeVehicle>)?.vehicles?.firstOrNull())
    }
}
