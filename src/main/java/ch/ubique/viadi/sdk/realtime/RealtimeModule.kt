package ch.ubique.viadi.sdk.realtime

import ch.ubique.viadi.sdk.core.ViadiSdk
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import ch.ubique.viadi.sdk.realtime.model.VehicleRouteInformation
import ch.ubique.viadi.sdk.realtime.utils.WebSocketListenerWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class RealtimeModule(
    coreSdk: ViadiSdk,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val processDispatcher: CoroutineDispatcher = Dispatchers.Default,
    websocketListenerWrapper: WebSocketListenerWrapper = WebSocketListenerWrapper(),
) {

    /**
     * Built on first use, so a module that only ever asks for trip streams never creates this
     * repository.
     */
    private val geofencedRepository by
        lazy {
            RealtimeGeofencedRepository(
                coreSdk,
                ioDispatcher,
                processDispatcher,
                websocketListenerWrapper,
            )
        }

    private val vehicleSpecificRepository by
        lazy {
            RealtimeTripRepository(coreSdk, processDispatcher, websocketListenerWrapper)
        }

    /**
     * SupervisorJob keeps one failed stream from cancelling the others; no dispatcher is set, and
     * this class never cancels the scope.
     */
    private val defaultScope by
        lazy { CoroutineScope(SupervisorJob()) }

    /**
     * Start listening for geographically extrapolated vehicle position updates. The geo fence can
     * be updated later be calling [GeofencedRealtimeStreamImpl.updateBoundingBoxFilter].
     *
     * @param updateIntervalMillis the extrapolation rate of the vehicle data in milliseconds (ms).
     * @param coroutineScope The scope in which to run.
     */
    fun geofencedExtrapolatedRealtimeUpdates(
        updateIntervalMillis: Long = 33L,
        coroutineScope: CoroutineScope = defaultScope,
    ): GeofencedRealtimeStream<RealtimeVehicle> {
        // Zero or negative intervals throw IllegalArgumentException. The 33 ms default gives about
        // 30 updates per second (1000 / 33 ≈ 30.3).
        require(updateIntervalMillis > 0L)
        return geofencedRepository.geofencedExtrapolatedRealtimeUpdates(
            updateIntervalMillis,
            coroutineScope,
        )
    }

    /**
     * This goes through the geofenced repository, so the first call creates it if no geofenced
     * stream has done so yet.
     */
    suspend fun getVehiclesRouteInformation(
        vehicleIds: List<String>
    ): List<VehicleRouteInformation> = geofencedRepository.getVehiclesRouteInformation(vehicleIds)

    /**
     * Start listening for vehicle-specific position updates.
     *
     * @param vehicles The vehicles to observe for.
     * @param updateIntervalMillis the extrapolation rate of the vehicle data in milliseconds (ms).
     * @param coroutineScope The scope in which to run.
     */
    fun vehicleSpecificExtrapolatedRealtimeUpdates(
        vehicles: List<VehicleRouteInformation>,
        updateIntervalMillis: Long = 33L,
        coroutineScope: CoroutineScope = defaultScope,
    ): TripRealtimeStream<RealtimeVehicle> {
        // An empty list throws before the trip repository is created or called.
        require(vehicles.isNotEmpty()) { "Must specify one or more vehicles" }
        require(updateIntervalMillis > 0L)
        return vehicleSpecificRepository.vehicleSpecificExtrapolatedRealtimeUpdates(
            vehicles,
            updateIntervalMillis,
            coroutineScope,
        )
    }
}
