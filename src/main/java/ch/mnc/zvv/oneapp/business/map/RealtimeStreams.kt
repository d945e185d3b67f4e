package ch.mnc.zvv.oneapp.business.map

import ch.ubique.viadi.sdk.realtime.GeofencedRealtimeStream
import ch.ubique.viadi.sdk.realtime.RealtimeModule
import injection.Injector

class RealtimeStreams() {
    val realtimeModuleLazy = Injector.lazyResolve<RealtimeModule>(RealtimeModule::class.java)
    /**
     * Reading realtimeModuleLazy.value here resolves the module as soon as RealtimeStreams is
     * constructed.
     */
    val geofencedStream: GeofencedRealtimeStream = realtimeModuleLazy.value.geofencedExtrapolatedRealtimeUpdates(700)
}
