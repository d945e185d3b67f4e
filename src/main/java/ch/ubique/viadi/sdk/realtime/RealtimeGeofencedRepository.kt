/*
 * Streams vehicle positions from a realtime websocket and republishes them as vehicles
 * extrapolated along their route polylines, limited to a bounding box. The raw stream owns the
 * websocket and the current bounding-box filter. The extrapolated stream folds raw messages into a
 * per-vehicle tracking map and loads route information in chunks through the REST service. It then
 * recomputes every visible vehicle's position on each ticker tick. Filter changes always go
 * through the raw stream, which sends the filter as JSON when it is forced or when `isCoveredBy`
 * against the previous filter returns false.
 */
package ch.ubique.viadi.sdk.realtime

import ch.ubique.viadi.sdk.core.ViadiSdk
import ch.ubique.viadi.sdk.realtime.model.BoundingBoxFilter
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import ch.ubique.viadi.sdk.realtime.model.VehiclePositionExtrapolation
import ch.ubique.viadi.sdk.realtime.model.VehicleRouteInformation
import ch.ubique.viadi.sdk.realtime.model.VehicleRoutePolyline
import ch.ubique.viadi.sdk.realtime.model.VehicleTrackingInformation
import ch.ubique.viadi.sdk.realtime.model.createExtrapolation
import ch.ubique.viadi.sdk.realtime.utils.WebSocketListenerWrapper
import ch.ubique.viadi.sdk.realtime.utils.rateLimit
import ch.ubique.viadi.sdk.realtime.utils.tickerFlow
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update

/**
 * Network calls run on ioDispatcher, while both shared flows are hosted on processDispatcher
 * inside the caller's scope.
 */
internal class RealtimeGeofencedRepository internal constructor(
    coreSdk: ViadiSdk,
    private val ioDispatcher: CoroutineDispatcher,
    private val processDispatcher: CoroutineDispatcher,
    private val webSocketListenerWrapper: WebSocketListenerWrapper
) {

    private val moshi: Moshi = Moshi.Builder().build()

    /**
     * Serializes the bounding-box filter into the text message sent over the websocket.
     */
    private val boundingBoxJsonAdapter = moshi.adapter(BoundingBoxFilter::class.java)

    private val vehiclesInformationService: VehiclesInformationService =
        coreSdk.createService(VehiclesInformationService::class.java)

    private val websocketUrlGeofenced =
        "${realtimeEnvironment[coreSdk.environment]}/vehicles/update?all=true"

    /**
     * Loading marks a vehicle whose route request is in flight so it is not queried twice; Data
     * holds the route together with its decoded polyline.
     */
    interface VehicleRouteInfoState {
        data class Data(val vehicleRouteInformation: VehicleRouteInformation, val polyline: VehicleRoutePolyline) : VehicleRouteInfoState
        object Loading : VehicleRouteInfoState
    }

    private fun rawGeofencedRealtimeUpdates(
        coroutineScope: CoroutineScope
    ) = object : GeofencedRealtimeStreamImpl<VehicleTrackingInformation>() {
        // Shared so that one websocket serves all collectors. WhileSubscribed stops the upstream
        // when the last collector leaves, and replay = 1 hands late collectors the latest message.
        override val downstream: Flow<RealtimeMessage<VehicleTrackingInformation>> =
            RealtimeWebsocket.startWebsocket(
                websocketUrlGeofenced,
                webSocketListenerWrapper
            ) {
                // Runs when a socket is handed over: stores it and resends the stored filter with
                // forceSend, so each new connection receives the current filter. Nothing is sent
                // while no filter has been set.
                websocket = it
                boundingBoxFilter.value?.let { boundingBoxFilter -> updateBoundingBoxFilter(boundingBoxFilter, true) }
            }
                .shareIn(
                    scope = coroutineScope + processDispatcher,
                    started = SharingStarted.WhileSubscribed(),
                    replay = 1,
                )

        // The new filter is stored even when it is not sent, so local filtering in the combine
        // step uses it at once. If the socket is still null, the send is skipped, but the stored
        // filter goes out once the socket arrives.
        override fun updateBoundingBoxFilter(newBoundingBoxFilter: BoundingBoxFilter, forceSend: Boolean) {
            val old = boundingBoxFilter.value
            boundingBoxFilter.value = newBoundingBoxFilter
            val isCovered = newBoundingBoxFilter.isCoveredBy(old)

            if (forceSend || !isCovered)
                websocket?.send(
                    boundingBoxJsonAdapter.toJson(newBoundingBoxFilter)
                )
        }
    }

    internal fun geofencedExtrapolatedRealtimeUpdates(
        updateIntervalMillis: Long,
        coroutineScope: CoroutineScope
    ): GeofencedRealtimeStream<RealtimeVehicle> {
        val rawStream = rawGeofencedRealtimeUpdates(coroutineScope)
        // The shared raw downstream is collected twice, by the tracking fold and by the
        // type-change filter, yet shareIn keeps it on one socket.
        val extrapolator = rawStream.downstream
        // Ticker
        val ticks = tickerFlow(updateIntervalMillis)

        // Load route states
        val cumulatedRouteInfos = MutableStateFlow<Map<String, VehicleRouteInfoState>>(mapOf())

        // Limit or debounce requests
        val limitedOrDebouncedTrackingInformation =
            extrapolator
                .scan(mapOf<String, VehicleTrackingInformation>()) { previousTrackingInformation, newMessage ->
                    when (newMessage) {
                        is RealtimeMessage.RealtimeVehicleUpdate -> {
                            // Taken once per message, so every vehicle in that message is checked
                            // for expiry against the same instant. Later entries for a vehicleId
                            // overwrite earlier ones.
                            val now = System.currentTimeMillis()
                            val mutableTrackingInfo = previousTrackingInformation.toMutableMap()
                            newMessage.vehicles.forEach { trackingInformation ->
                                mutableTrackingInfo[trackingInformation.vehicleId] =
                                    trackingInformation
                            }
                            // Filter expired vehicles
                            mutableTrackingInfo.filterValues { trackingInformation ->
                                trackingInformation.expiryTime > now
                            }
                        }
                        else -> previousTrackingInformation
                    }
                }
                .rateLimit(250L)

        // Each rate-limited tracking map passes through unchanged, after route loading is
        // triggered for vehicles the route map has never seen.
        val loadRoutes = limitedOrDebouncedTrackingInformation
            .onEach { trackingInformation ->

                // Mark vehicles without a known route as loading, then load their routes
                var toQuery: List<String> = emptyList()
                // update may rerun its lambda on contention, so toQuery is reassigned inside it.
                // For example, with keys {a, b, c} and a already present, toQuery is [b, c], and
                // both become Loading.
                cumulatedRouteInfos.update { routeInfos ->
                    toQuery = trackingInformation.keys.filter { !routeInfos.contains(it) }
                    routeInfos + toQuery.associateWith { VehicleRouteInfoState.Loading }
                }
                if (toQuery.isNotEmpty()) {
                    // Suspends until every chunk is loaded, because loadVehiclesRouteInformation
                    // waits for its launched child. This stream does not emit again until then.
                    loadVehiclesRouteInformation(toQuery, cumulatedRouteInfos)
                }
            }

        // Emits only when the message class changes. A run of vehicle updates therefore passes
        // just its first message, and fresh vehicle data reaches the combine through loadRoutes
        // instead.
        val dedupedExtrapolator = extrapolator
            .distinctUntilChanged(areEquivalent = { old, new ->
                // Only pass on a message when its type changes
                old::class == new::class
            })

        // Keeps each vehicle's extrapolation state across combine runs and ticks. An entry is
        // created the first time its vehicleId appears.
        val interpolationPoints = mutableMapOf<String, VehiclePositionExtrapolation>()

        // Reruns whenever any input emits, including every tick, so positions advance every
        // updateIntervalMillis even without new messages.
        val extrapolated = combine(dedupedExtrapolator, loadRoutes, cumulatedRouteInfos, rawStream.boundingBoxFilter.filterNotNull(), ticks) { position, trackingInformation, routeInfos, boundingBoxFilter, _ ->

            when (position) {
                is RealtimeMessage.RealtimeVehicleUpdate -> {
                    position.vehicles
                    val now = System.currentTimeMillis()

                    // Only vehicles whose route state is Data are shown; Loading or absent entries
                    // are skipped until their route arrives.
                    val withRoute = trackingInformation
                        .filter { routeInfos[it.key] is VehicleRouteInfoState.Data }
                        .map { (vehicleId, realtime) -> realtime to routeInfos[vehicleId] as VehicleRouteInfoState.Data }

                    // Apply bounding-box and route
                    val extrapolatedVehicles = withRoute
                        .filter { (realtime, routeInfo) ->
                            // Show if a custom filter is set or the route's filter level is high enough, and not expired
                            val customFiler = boundingBoxFilter.customFilter
                            (customFiler != null && customFiler.isNotEmpty() || boundingBoxFilter.filterLevel <= routeInfo.vehicleRouteInformation.filterLevel) &&
                                realtime.expiryTime > now
                        }
                        .map { (realtime, routeInfo) ->
                            val interpolator = interpolationPoints.getOrPut(realtime.vehicleId) { realtime.createExtrapolation(now) }
                            // Advances the stored state to now, then maps the extrapolated
                            // progress onto the polyline. The bounding-box check below uses this
                            // moved position rather than the reported one.
                            interpolator.extrapolate(realtime, now)
                            val pos = routeInfo.polyline.getPositionOnRoute(interpolator.extrapolatedProgress)
                            RealtimeVehicle(
                                pos,
                                interpolator.extrapolatedProgress,
                                realtime.quality,
                                realtime.additionalData,
                                routeInfo.polyline,
                                routeInfo.vehicleRouteInformation
                            )
                        }.filter { geofencedRealtimeVehicle ->
                            boundingBoxFilter.contains(geofencedRealtimeVehicle.position)
                        }

                    // Other message kinds fall through to the else branch and are cast to the
                    // output type unchanged.
                    RealtimeMessage.RealtimeVehicleUpdate(extrapolatedVehicles)
                }
                else -> position as RealtimeMessage<RealtimeVehicle>
            }
        }
            .distinctUntilChanged { old: RealtimeMessage<RealtimeVehicle>, new: RealtimeMessage<RealtimeVehicle> ->
                (new !is RealtimeMessage.RealtimeVehicleUpdate) && (old::class == new::class)
            }
            .shareIn(
                scope = coroutineScope + processDispatcher,
                started = SharingStarted.WhileSubscribed(),
                replay = 1,
            )

        // Downstream is the extrapolated stream, while filter updates are forwarded to the raw
        // stream that owns the websocket.
        return object : GeofencedRealtimeStream<RealtimeVehicle> {
            override val downstream: Flow<RealtimeMessage<RealtimeVehicle>> = extrapolated

            override fun updateBoundingBoxFilter(newBoundingBoxFilter: BoundingBoxFilter, forceSend: Boolean) {
                rawStream.updateBoundingBoxFilter(newBoundingBoxFilter, forceSend)
            }
        }
    }

    /**
     * Requests routes in sequential chunks of 20; for example, 45 IDs give chunks of 20, 20 and 5.
     * On success the returned routes replace their entries with Data. On failure the chunk's IDs
     * are removed, so the next tracking update sees them as unknown and queries them again.
     */
    private suspend fun loadVehiclesRouteInformation(
        vehicleIds: List<String>,
        routeInfoState: MutableStateFlow<Map<String, VehicleRouteInfoState>>,
    ) {
        coroutineScope {
            launch(ioDispatcher) {
                vehicleIds.chunked(20).forEach { chunk ->
                    val result = runCatching {
                        val routeInfos = getVehiclesRouteInformation(chunk)
                        val polylines = routeInfos.map { it to VehicleRoutePolyline.decodePolyline(it) }
                        polylines
                    }
                    result.onSuccess { routeInfos ->
                        routeInfoState.update { currentMap: Map<String, VehicleRouteInfoState> ->
                            currentMap + routeInfos.associate {
                                it.first.vehicleId to VehicleRouteInfoState.Data(it.first, it.second)
                            }
                        }
                    }.onFailure {
                        routeInfoState.update { currentMap: Map<String, VehicleRouteInfoState> ->
                            // Remove that chunk from currentMap
                            currentMap - chunk
                        }
                    }
                }
            }
        }
    }

    /**
     * Rejects an empty list before the service is called; otherwise the service's result is
     * returned as is, on ioDispatcher.
     */
    internal suspend fun getVehiclesRouteInformation(
        vehicleIds: List<String>
    ): List<VehicleRouteInformation> =
        withContext(ioDispatcher) {
            if (vehicleIds.isEmpty())
                throw IllegalArgumentException("Must specify one or more vehicle IDs")
            vehiclesInformationService.getVehiclesRouteInformation(vehicleIds)
        }
}
