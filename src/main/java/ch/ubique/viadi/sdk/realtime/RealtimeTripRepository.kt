/*
 * Turns live websocket messages for a set of vehicles into a stream of vehicle positions along
 * their routes. Raw messages are folded into a map of the latest unexpired tracking info for each
 * vehicle. That map is combined with a ticker and with route polylines decoded once per call, so
 * positions are recomputed on every tick. Extrapolation state lives in a map that is local to each
 * call and kept across emissions. Both the raw flow and the result flow are shared with replay 1
 * in the caller's scope on the process dispatcher.
 */
package ch.ubique.viadi.sdk.realtime

import ch.ubique.viadi.sdk.core.ViadiSdk
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import ch.ubique.viadi.sdk.realtime.model.VehiclePositionExtrapolation
import ch.ubique.viadi.sdk.realtime.model.VehicleRouteInformation
import ch.ubique.viadi.sdk.realtime.model.VehicleRoutePolyline
import ch.ubique.viadi.sdk.realtime.model.VehicleTrackingInformation
import ch.ubique.viadi.sdk.realtime.model.createExtrapolation
import ch.ubique.viadi.sdk.realtime.utils.WebSocketListenerWrapper
import ch.ubique.viadi.sdk.realtime.utils.tickerFlow
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus

class RealtimeTripRepository(
    coreSdk: ViadiSdk,
    private val processDispatcher: CoroutineDispatcher,
    private val webSocketListenerWrapper: WebSocketListenerWrapper,
) {

    /**
     * Vehicle ids are appended directly after "vehicles=", so this must end with the query key.
     */
    private val websocketUrlVehicleSpecific =
        "${realtimeEnvironment[coreSdk.environment].toString()}/vehicles/update?vehicles="

    private fun rawVehicleSpecificRealtimeUpdates(
        vehicleIds: List<String>,
        coroutineScope: CoroutineScope
    ): TripRealtimeStream<VehicleTrackingInformation> {

        // Each id is encoded on its own, so a comma inside an id cannot be mistaken for the
        // separator: ["a,b","c"] becomes "a%2Cb,c".
        val vehiclesString = vehicleIds.joinToString(",") { URLEncoder.encode(it, "UTF-8") }
        val webSocketUrl = "${websocketUrlVehicleSpecific}$vehiclesString"

        // Sharing lets both collectors below read one upstream collection; replay 1 gives a late
        // collector the last message.
        return TripRealtimeStream<VehicleTrackingInformation>(
            RealtimeWebsocket.startWebsocket(webSocketUrl, webSocketListenerWrapper)
                .shareIn(
                    scope = coroutineScope + processDispatcher,
                    started = SharingStarted.WhileSubscribed(),
                    replay = 1
                )
        )
    }

    internal fun vehicleSpecificExtrapolatedRealtimeUpdates(
        vehicles: List<VehicleRouteInformation>,
        updateIntervalMillis: Long,
        coroutineScope: CoroutineScope
    ): TripRealtimeStream<RealtimeVehicle> {
        val tickerFlow = tickerFlow(updateIntervalMillis)
        val vehicleIds = vehicles.map { it.vehicleId }

        // Collected twice below, by the fold and by the combine.
        val rawUpdates = rawVehicleSpecificRealtimeUpdates(vehicleIds, coroutineScope).downstream

        // Maps each vehicle id to its route info and decoded polyline; if ids repeat, associateBy
        // keeps the last vehicle.
        val trackedVehicleData = vehicles.associateBy { it.vehicleId }
            .mapValues { vehicle ->
                Pair(vehicle.value, VehicleRoutePolyline.decodePolyline(vehicle.value))
            }

        // Holds one extrapolation per vehicle, created when the vehicle is first seen and reused
        // on later ticks so its progress carries over.
        val extrapolatedPositions =
            mutableMapOf<String, VehiclePositionExtrapolation>()

        // Accumulates the latest tracking info per vehicle, dropping expired entries
        val cumulatedTrackingInfos = rawUpdates.runningFold(
            mapOf<String, VehicleTrackingInformation>(),
            operation = { allInfos, nextUpdate ->
                when (nextUpdate) {
                    is RealtimeMessage.RealtimeVehicleUpdate -> {
                        // An entry expiring at exactly now is dropped, because the test is
                        // strictly greater.
                        val now = System.currentTimeMillis()
                        val updatedInfos = allInfos.toMutableMap()
                        nextUpdate.vehicles.forEach { updatedInfos[it.vehicleId] = it }
                        updatedInfos.filter { it.value.expiryTime > now }
                    }

                    else -> allInfos
                }
            }
        )

        // Comparing only the message class makes this input re-emit just when the message kind
        // changes; new vehicle data arrives through the fold, and time passing arrives through the
        // ticker.
        val extrapolatedPositionUpdates: Flow<RealtimeMessage<RealtimeVehicle>> = combine(
            rawUpdates.distinctUntilChanged { old, new -> old::class.java == new::class.java },
            cumulatedTrackingInfos,
            tickerFlow
        ) { rawMessage, trackingInfo, _ ->
            if (rawMessage is RealtimeMessage.RealtimeVehicleUpdate) {
                val rawUpdate = rawMessage.vehicles
                val now = System.currentTimeMillis()
                // Expiry is checked again because ticks keep firing after the last fold; vehicles
                // not requested are also dropped.
                val trackingInfos = trackingInfo.filter {
                    (it.key in trackedVehicleData) && (it.value.expiryTime > now)
                }
                RealtimeMessage.RealtimeVehicleUpdate(
                    trackingInfos.map { (key, trackingInfo) ->
                        val routePolyline = trackedVehicleData[key]!!
                        val extrapolation = extrapolatedPositions.getOrPut(key) {
                            trackingInfo.createExtrapolation(now)
                        }
                        // Feeds the latest tracking info and time into the stored extrapolation
                        // before its progress is read.
                        extrapolation.extrapolate(trackingInfo, now)
                        RealtimeVehicle(
                            routePolyline.second.getPositionOnRoute(extrapolation.extrapolatedProgress),
                            extrapolation.extrapolatedProgress,
                            trackingInfo.quality,
                            trackingInfo.additionalData,
                            routePolyline.second,
                            routePolyline.first
                        )
                    }
                )
            } else {
                // Other message kinds are forwarded unchanged through an unchecked cast to the new
                // type.
                rawMessage as RealtimeMessage<RealtimeVehicle>
            }
        }
        // Shared so every subscriber sees the same combine and the same extrapolation map.
        return TripRealtimeStream(
            extrapolatedPositionUpdates
                .shareIn(
                    scope = coroutineScope + processDispatcher,
                    started = SharingStarted.WhileSubscribed(),
                    replay = 1
                )
        )
    }
}
