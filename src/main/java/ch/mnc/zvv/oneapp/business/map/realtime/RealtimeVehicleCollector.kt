/*
 * Collects the manager's geofenced vehicle stream through a VehicleUpdateMapper and passes each
 * vehicle of every non-null batch to updateVehicle. cancellable() checks for cancellation before
 * each emission, so cancelling the job stops collection.
 */
package ch.mnc.zvv.oneapp.business.map.realtime

import ch.mnc.zvv.oneapp.business.map.VehicleUpdateMapper

import kotlinx.coroutines.flow.cancellable

class RealtimeVehicleCollector(private val manager: RealtimeVehicleMapManager) {
    suspend fun collect() {
        val streams = manager.vehicleFlow
        val vehicleStream = streams.geofencedStream.downstream.cancellable()
        
        vehicleStream.collect(
            VehicleUpdateMapper(
                { vehicles -> vehicles?.forEach { manager.updateVehicle(it) } },
                streams
            )
        )
    }
}
