package ch.mnc.zvv.oneapp.business.timetable.services

import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.FlowCollector

/** Emits each realtime vehicle's position downstream (the map of getLegPositionFlow); null stays null. */
class VehicleLatLngCollector(val downstream: FlowCollector<LatLng?>) : FlowCollector<RealtimeVehicle?> {
    override suspend fun emit(value: RealtimeVehicle?) {
        downstream.emit(value?.let { LatLng(it.position.lat, it.position.lon) })
    }
}
