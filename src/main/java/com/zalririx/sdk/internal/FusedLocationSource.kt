/*
 * Adapts the Play Services fused location client to LocationProvider. A restart builds a
 * LocationRequest for the accuracy level, removes old updates if the level changed, checks
 * settings, then registers on the main looper. A flag set by the restart and consumed at
 * registration lets each restart register at most once; a permanent stop clears it. Each incoming
 * batch becomes PositionEvents stamped with server time and goes to the caller's callback.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import atomics.RestartRequestFlag
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority.PRIORITY_BALANCED_POWER_ACCURACY
import com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY
import results.RaisedValue
import results.RaisingValueResult
import results.ValueHolder

/**
 * Gets Location Updates from Google Play Services Fused Location Provider.
 */
internal class FusedLocationSource(
    private val context: Context,
    private val serverClock: ServerClock,
    private val locationVerifier: LocationVerifier,
    private val permissionChecker: LocationPermissionChecker,
    private val settingsChecker: LocationSettingsChecker,
    private val statusHandler: LocationStatusHandler,
    private val settingsChangeHandler: LocationSettingsChangeHandler,
) : LocationProvider,
    LocationSettingsChangeHandler by settingsChangeHandler,
    LocationStatusHandler by statusHandler {
    /**
     * The flag is 1 while a restart is pending and 0 otherwise: restartPositionRequests2 sets it,
     * requestLocationUpdates2 consumes it with getAndSet, and a permanent stop resets it.
     */
    private val restartFlag = RestartRequestFlag(false)
    /**
     * The client is created lazily at the first settings check and then reused; until then
     * registration reports FAILED and removal does nothing.
     */
    private var fusedClient: FusedLocationProviderClient? = null
    /**
     * This holds a closure bound to the latest callback while updates are registered and is null
     * after any stop.
     */
    internal var locationsListener: ((List<Location>) -> Unit)? = null

    private val locationCallback = LocationCallback(this)

    /**
     * Checks the location settings for the given request and, if they are satisfied, requests location updates.
     */
    private suspend fun checkSettingsAndRequest(
        locationRequest: LocationRequest,
        callback: Callback,
        isPlatformJustResumed: Boolean
    ): RaisingValueResult<Unit, LocationProviderException> {
        if (fusedClient == null) {
            fusedClient = LocationServices.getFusedLocationProviderClient(context)
        }
        val settingsCheckResult = settingsChecker.requestLocationSettings(locationRequest)
        // A failed settings check is returned unchanged without registering, and the restart flag
        // stays set, so the next successful check still registers.
        return when (settingsCheckResult) {
            is ValueHolder -> {
                requestLocationUpdates2(locationRequest, callback, isPlatformJustResumed)
            }
            is RaisedValue -> {
                settingsCheckResult
            }
        }
    }

    private suspend fun requestLocationUpdates2(
        locationRequest: LocationRequest,
        callback: Callback,
        isPlatformJustResumed: Boolean
    ): RaisingValueResult<Unit, LocationProviderException> {
        val fusedClient = this.fusedClient ?: return RaisedValue(
            LocationProviderException(
                "fusedLocationProviderClient is null",
                cause = null,
                status = PositionProviderStatus.FAILED
            )
        )
        // Only request updates if a restart was requested and not yet handled
        if (restartFlag.value.getAndSet(0) == 1) {
            locationsListener = createLocationsCb(callback, isPlatformJustResumed)
            val locationChannelResult: RaisingValueResult<Unit, Exception> =
                fusedClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.getMainLooper()
                ).tryAwait()
            // A failed registration task becomes a FAILED LocationProviderException that keeps the
            // original exception as its cause and message.
            return when (locationChannelResult) {
                is RaisedValue -> {
                    val e = locationChannelResult.raised
                    RaisedValue(
                        LocationProviderException(
                            e.message, cause = e,
                            status = PositionProviderStatus.FAILED
                        )
                    )
                }
                is ValueHolder -> {
                    ValueHolder(locationChannelResult.value)
                }
            }
        }
        // This is reached when no restart is pending, so a repeated call succeeds without touching
        // the client.
        return ValueHolder(Unit)
    }

    override suspend fun stopLocationUpdates(): RaisingValueResult<Unit, LocationProviderException> {
        return removeLocationUpdates(true)
    }

    /**
     * Stops location updates.
     *
     * @param permanentStop if true, the caller never want location updates anymore. If false, it's just a restart.
     */
    private suspend fun removeLocationUpdates(permanentStop: Boolean): RaisingValueResult<Unit, LocationProviderException> {
        if (permanentStop) {
            restartFlag.value.set(0)
        }
        locationsListener = null
        // The removal task's outcome is discarded, so stopping always reports success.
        fusedClient?.removeLocationUpdates(locationCallback)?.tryAwait()
        return ValueHolder(Unit)
    }

    override suspend fun restartPositionRequests2(
        accuracyLevel: PositioningAccuracyLevel,
        callback: Callback,
        isPlatformJustResumed: Boolean,
    ): RaisingValueResult<Unit, LocationProviderException> {
        restartFlag.value.set(1)
        DebugConfig.d("cb", "restartPositionRequests() accuracyLevel=$accuracyLevel")
        // HIGH asks for a fix every 2000 ms with high-accuracy priority, and BALANCED every 15000
        // ms with balanced-power priority. The minimum interval equals the requested one, so
        // updates come no faster than that, and a zero distance means a stationary device is not
        // filtered out.
        val requestedIntervalInterval = when (accuracyLevel) {
            PositioningAccuracyLevel.HIGH -> 2000L
            PositioningAccuracyLevel.BALANCED -> 15000L
        }
        val priority = when (accuracyLevel) {
            PositioningAccuracyLevel.HIGH -> PRIORITY_HIGH_ACCURACY
            PositioningAccuracyLevel.BALANCED -> PRIORITY_BALANCED_POWER_ACCURACY
        }
        val locationRequest =
            with(LocationRequest.Builder(requestedIntervalInterval)) {
                setMinUpdateIntervalMillis(requestedIntervalInterval)
                setMinUpdateDistanceMeters(0f)
                setPriority(priority)
            }.build()
        // no need to restart if we're already on the same accuracy level
        if (accuracyLevel == this.accuracyLevel) {
            DebugConfig.d(
                "cb",
                "restartPositionRequests() accuracyLevel=$accuracyLevel is already running"
            )
            // Even on the same level, the settings check and registration run again because the
            // flag was just set. For example, HIGH after HIGH skips removal but re-registers the
            // 2000 ms request.
            return checkSettingsAndRequest(locationRequest, callback, isPlatformJustResumed)
        }
        // The level starts as null, so the first restart always comes here. For example, BALANCED
        // then HIGH records HIGH, removes updates without clearing the flag, then checks settings
        // and registers at 2000 ms.
        this.accuracyLevel = accuracyLevel

        return when (val stopResult = removeLocationUpdates(false)) {
            is ValueHolder -> {
                checkSettingsAndRequest(locationRequest, callback, isPlatformJustResumed)
            }
            is RaisedValue -> {
                stopResult
            }
        }
    }

    /**
     * The closure captures this registration's callback and resume flag for all later batches.
     */
    private fun createLocationsCb(callback: Callback, isPlatformJustResumed: Boolean) =
        { locations: List<Location> ->
            onLocationsReceived(callback, this, isPlatformJustResumed, locations)
        }

    override fun hasLocationPermissions(): Boolean {
        return permissionChecker.hasAllLocationPermissions()
    }

    override fun isNetworkLocationEnabled(): Boolean {
        return isProviderAvailable(LocationManager.NETWORK_PROVIDER, context)
    }

    private var accuracyLevel: PositioningAccuracyLevel? = null

    @Suppress("KDocMissingDocumentation")
    companion object {
        internal fun onLocationsReceived(
            callback: Callback,
            fusedLocationSource: FusedLocationSource,
            /**
             * If true, the server time is estimated from the location's elapsed realtime; otherwise the current server time is used.
             */
            isPlatformJustResumed: Boolean,
            locations: List<Location>
        ) {
            // The callback runs once per batch, with one event per location in the same order.
            callback(
                locations.map { location ->
                    val serverTime = if (isPlatformJustResumed) {
                        // Integer division turns nanoseconds into milliseconds, so 5,000,000,000
                        // ns becomes 5000 ms before the clock estimates the server time.
                        val locationTime = Duration.ofMillis(location.elapsedRealtimeNanos / 1000000)
                        fusedLocationSource.serverClock.estimateServerTime(locationTime)
                    } else {
                        // Each location is stamped with the clock's current server time at
                        // mapping, not its own fix time.
                        fusedLocationSource.serverClock.now()
                    }
                    PositionEvent.ofGpsProvider(
                        location,
                        serverTime,
                        fusedLocationSource.locationVerifier
                    )
                }
            )
        }
    }
}
