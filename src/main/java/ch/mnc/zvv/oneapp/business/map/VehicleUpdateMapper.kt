/*
 * Adapts realtime messages for a downstream collector that takes RTVehicle lists. Each vehicle
 * update is mapped element by element through RTVehicle.from. Every other message type is passed
 * on as null rather than dropped, so downstream sees one emission per message.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.models.RTVehicle
import ch.ubique.viadi.sdk.realtime.RealtimeMessage
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import kotlinx.coroutines.flow.FlowCollector

class VehicleUpdateMapper(
    private val downstream: FlowCollector<List<RTVehicle>?>,
    private val streams: RealtimeStreams
) : FlowCollector<RealtimeMessage<RealtimeVehicle>> {
    override suspend fun emit(value: RealtimeMessage<RealtimeVehicle>) {
        val vehicles = when (value) {
            is RealtimeMessage.RealtimeVehicleUpdate<RealtimeVehicle> -> value.vehicles.map {RTVehicle.from(it)}

            else -> null
        }
        downstream.emit(vehicles)
    }
}
