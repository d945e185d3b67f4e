/*
 * Turns realtime vehicle data for a trip leg into map positions or progress values, and caches one
 * vehicle flow per leg. getLegFlow either returns the cached flow for the leg's string id or loads
 * a new one from the timetable data source. The position and progress methods both map that same
 * vehicle stream. The progress mapping also evicts the cache entry once the vehicle has passed the
 * leg's end. getRealtimeVehiclePosition places the vehicle between stops along the route polyline
 * and derives overall progress plus a value for each stop.
 */
package ch.mnc.zvv.oneapp.business.timetable.services

import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

class LegFlowRepository {

    // cached raw realtime flows by leg id; an entry is dropped once its flow completes
    val legFlows = mutableMapOf<String, Flow<RealtimeVehicle?>?>()

    /**
     * A cache hit returns the stored flow as it is. A new load is cached, and the copy returned
     * here drops the map entry when it completes. A null load is not cached, so the next call
     * tries again.
     */
    suspend fun getLegFlow(leg: TripResponse.Leg): Flow<RealtimeVehicle?>? {
        legFlows[leg.getStringId()]?.run { return this }
        return TimetableModules.getDataSource().loadRouteFlow(leg)?.also {
            legFlows[leg.getStringId()] = it
        }?.onCompletion { legFlows.remove(leg.getStringId()) }
    }

    suspend fun getLegPositionFlow(leg: TripResponse.Leg): Flow<LatLng?>? {
        return getLegFlow(leg)?.map { vehicle ->
            vehicle?.let { LatLng(it.position.lat, it.position.lon) }
        }
    }

    suspend fun getLegProgressFlow(
        leg: TripResponse.Leg,
        childLegs: List<TripResponse.Leg>,
    ): Flow<RealtimeVehiclePosition?>? {
        return getLegFlow(leg)?.map { vehicle ->
            val realtimeVehiclePosition =
                vehicle?.let { getRealtimeVehiclePosition(it, leg, childLegs) }
            // Removing the entry on completion makes a later call load a fresh flow instead of
            // reusing this finished one.
            if (
                realtimeVehiclePosition?.isCompleted == true
            ) legFlows.remove(leg.getStringId())
            realtimeVehiclePosition
        }
    }

    /**
     * Example: stops [0,10,20,30,40], start 10, end 40 and vehicle at 25 give startIndex 1,
     * endIndex 4 and currentIndex 2. The section is 30−20=10, so sectionProgress is 0.5 and
     * stopOffset is 1. Overall progress is then (1+1+0.5)/4 = 0.625.
     */
    internal fun getRealtimeVehiclePosition(
        vehicle: RealtimeVehicle,
        leg: TripResponse.Leg,
        childLegs: List<TripResponse.Leg>,
    ): RealtimeVehiclePosition? {
        // find the stop indices of the leg's start and end and the last stop already reached
        var currentIndex = 0
        var endIndex = 0
        var startIndex = 0
        // startIndex and endIndex stay 0 unless a stop position exactly equals the start or end
        // value. currentIndex ends up as the last index whose stop lies at or before the vehicle.
        for ((index, stopPosition) in vehicle.vehicleRouteInformation.stopsRelativeToPolyline.withIndex()) {
            if (stopPosition == vehicle.vehicleRouteInformation.startRelativeToPolyline) {
                startIndex = index
            }
            if (stopPosition == vehicle.vehicleRouteInformation.endRelativeToPolyline) {
                endIndex = index
            }
            if (stopPosition <= vehicle.relativePosition) {
                currentIndex = index
            }
        }
        // Returning here also guarantees that currentIndex+1 is at most endIndex, so the section
        // lookup below stays inside the list.
        if (currentIndex >= endIndex) {
            return RealtimeVehiclePosition.completed
        }
        if (currentIndex < startIndex) {
            return null
        }

        // progress between the last reached stop and the next one
        val sectionLength = vehicle.vehicleRouteInformation.stopsRelativeToPolyline[currentIndex + 1] -
            vehicle.vehicleRouteInformation.stopsRelativeToPolyline[currentIndex]
        val sectionProgress = (vehicle.relativePosition -
            vehicle.vehicleRouteInformation.stopsRelativeToPolyline[currentIndex]) / sectionLength
        val stopOffset = currentIndex - startIndex
        val progress = (stopOffset + 1 + sectionProgress) / (endIndex - startIndex + 1)

        val stopPositions = (startIndex..endIndex).toList().map { index ->
            when {
                index < currentIndex -> RealtimeVehiclePosition.passed
                index == currentIndex -> {
                    // The list holds the child legs followed by the leg itself, and stopOffset
                    // selects which of these legs the vehicle is on. Each leg's duration runs to
                    // the next leg's departure, or to this leg's destination arrival for the last
                    // one. A missing time gives 0.
                    val legs = childLegs + listOf(leg)
                    if (stopOffset < legs.size) {
                        // duration of each leg until the departure of the next one (or the arrival at the destination)
                        val durations = legs.mapIndexed { legIndex, currentLeg ->
                            val departure = currentLeg.origin.rtOrDateTime
                                ?: currentLeg.origin.rtOrDepDateTime
                                ?: 0L
                            val nextLeg = legs.getOrNull(legIndex + 1)
                            if (nextLeg != null) {
                                val nextDeparture = nextLeg.origin.rtOrDateTime ?: nextLeg.origin.rtOrDepDateTime
                                if (nextDeparture != null) nextDeparture - departure else 0L
                            } else {
                                val destination = leg.destination
                                val arrival = destination?.let { it.rtOrDateTime ?: it.rtOrArrDateTime }
                                if (arrival != null) arrival - departure else 0L
                            }
                        }
                        val totalDuration = durations.sum()
                        val durationShares = durations.map { it.toDouble() / totalDuration }
                        // Example: durations [600,1800] give shares 0.25 and 0.75. With progress
                        // 0.625 and stopOffset 1, passedShare is 0.25, so legProgress is
                        // (0.625−0.25)/0.75 = 0.5.
                        val passedShare = durationShares.subList(0, stopOffset).sum()
                        val legProgress =
                            (progress - passedShare) / (durationShares.getOrNull(stopOffset) ?: 1.0)
                        // Values outside the range 0 to 1 are clamped to its bounds.
                        when {
                            legProgress > 1.0 -> RealtimeVehiclePosition(relativePosition = 1.0)
                            legProgress < 0.0 -> RealtimeVehiclePosition(relativePosition = 0.0)
                            else -> RealtimeVehiclePosition(relativePosition = legProgress)
                        }
                    } else {
                        null
                    }
                }
                else -> null
            }
        }

        // The per-stop list has endIndex−startIndex+1 entries, and null entries become default
        // instances.
        return RealtimeVehiclePosition(
            relativePosition = progress,
            relativePositionByStops = stopPositions.map { it ?: RealtimeVehiclePosition() },
            position = LatLng(vehicle.position.lat, vehicle.position.lon)
        )
    }

}
