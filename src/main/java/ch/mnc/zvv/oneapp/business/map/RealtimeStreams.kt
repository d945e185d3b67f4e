/*
 * Holds a geofenced realtime vehicle stream with extrapolated updates. Reading
 * realtimeModuleLazy.value in the initializer resolves the module when a RealtimeStreams is
 * constructed, not on first use.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.ubique.viadi.sdk.realtime.GeofencedRealtimeStream
import ch.ubique.viadi.sdk.realtime.RealtimeModule
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import injection.Injector

class RealtimeStreams() {
    val realtimeModuleLazy = Injector.lazyResolve<RealtimeModule>(RealtimeModule::class.java)
    val geofencedStream: GeofencedRealtimeStream<RealtimeVehicle> = realtimeModuleLazy.value.geofencedExtrapolatedRealtimeUpdates(700)
}
