/*
 * Turns position-provider status changes and resolvable API exceptions into journey state
 * transitions on the shared journey state manager. onPositionStatusChanged records each status on
 * the journey context, then sends the five error statuses to handleLocationError and ENABLED to
 * handleReceivingPosition; onResolvableApiException goes straight to handleLocationError as
 * SETTINGS_CHANGE_UNAVAILABLE. Both handlers branch on the numeric value of the current state and
 * rebuild NotReadyReason or TrackingIdleReason sets from permissions, accuracy, flight mode, the
 * station store and connectivity. In TRACKING a DISABLED status can launch positionJob on sdkScope
 * to return to tracking, and the next ENABLED status cancels that job.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.TrackingIdleReason
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.google.android.gms.common.api.ResolvableApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.EnumSet

internal class PositionMonitorStatusListener(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager,
    private val stationLookupInformer: StationLookupInformer,
    private val locationPermissionChecker: LocationPermissionChecker,
    trackersManager: TrackersManager,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider
) : PositionProviderStatusListener, PositionResolvableExceptionListener {
    /**
     * These four are read from journeyContext once, at construction, so later replacements on the
     * context are not seen here; idleTimerTask instead reads trackerDataListener each time it
     * runs.
     */
    private val connectivityContext = journeyContext.connectivityContext
    private val notReadyContext = journeyContext.notReadyContext
    private val trackerOptions = journeyContext.trackerDataListener
    private val positionMonitor = journeyContext.positionMonitor
    /**
     * Moves the journey back to tracking; invoked only from the coroutine launched in the TRACKING
     * branch of handleLocationError, and it runs as soon as the main dispatcher picks it up, with
     * no delay of its own.
     */
    private val idleTimerTask: () -> Unit = {
        DebugConfig.log(
            "JourneyTracking#PositionMonitorStatusListener#trackingIdleDelayedRunnable",
            "TrackerState: ${trackerOptions.trackerState.state.name}"
        )
        journeyStateManager.tracking(journeyContext.trackerDataListener)
    }

    /**
     * Holds the last job launched for idleTimerTask; null until the first launch and cancelled
     * when an ENABLED status arrives.
     */
    private var positionJob: Job? = null

    override fun onPositionStatusChanged(status: PositionProviderStatus) {
        val state = journeyStateManager.state
        DebugConfig.log(
            "JourneyTracking#PositionMonitorStatusListener#onPositionStatusChanged",
            "PositionProviderStatus: ${status.name} JourneyState: ${state.name}"
        )

        journeyContext.positionProviderStatus = status

        when (status) {
            PositionProviderStatus.NO_PERMISSION,
            PositionProviderStatus.FAILED,
            PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE,
            PositionProviderStatus.DISABLED,
            PositionProviderStatus.RESOLUTION_REQUIRED -> handleLocationError(status)
            PositionProviderStatus.ENABLED -> {
                handleReceivingPosition()
                // Cancelled after the state is recomputed, so an idle-timer job from an earlier
                // DISABLED status that has not run yet will not call tracking later.
                positionJob?.cancel()
            }
        }
    }

    private fun handleReceivingPosition() {
        val state = journeyStateManager.state
        DebugConfig.log(
            TAG,
            "handleReceivingPosition() -> state=${state.name}"
        )

        val isAccurate = positionMonitor.isAccurate
        // Only NOT_READY (2) and TRACKING_IDLE (11) react to a working provider; for any other
        // state this method only logs.
        when (state.value) {
            // NOT_READY
            2 -> {
                // Copy of the previous reasons; the cast throws ClassCastException if a state with
                // value 2 is not a NotReadyJourneyState.
                val currentReasons = EnumSet.noneOf(NotReadyReason::class.java).apply {
                    addAll((state as NotReadyJourneyState).reasons)
                }

                // Keep only the non-transient reasons; the transient ones are recomputed below
                val transientReasons = NotReadyReason.getTransientNotReadyReasons()
                // Starts from the previous reasons minus the transient ones, e.g. previous {A, B}
                // with only B transient leaves {A}; the clone keeps currentReasons intact for the
                // timetable check below.
                val reasons = currentReasons.clone().apply { removeAll(transientReasons) }

                // No TrackingEvent store yet means stations are still loading,
                // an existing store without any events means there is no nearby station
                val trackingEventStore = journeyContext.trackerDataListenerOrNull()
                val loadingStations = trackingEventStore == null
                // Example: a store with an empty stationsEvents list gives loadingStations=false
                // and noNearbyStation=true; a null store gives the reverse.
                val noNearbyStation = trackingEventStore != null && trackingEventStore.stationsEvents.isEmpty()

                val isAccuracyAppropriate = positionMonitor.isAccurate
                val timetableState = notReadyContext.timetableLookupState
                val timetableReason = timetableState.toNotReadyReason()
                val connectivityEvent = connectivityContext.currentConnection()
                val isFlightMode = connectivityContext.flightMode.isEnabled()

                // add or remove the reasons controlled here

                val hasWrongPositionReason =
                    NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY

                // Each of the four checks below makes its reason's presence match the current
                // condition, whatever the previous set held.
                if (!isAccuracyAppropriate) {
                    reasons.add(hasWrongPositionReason)
                } else {
                    reasons.remove(hasWrongPositionReason)
                }

                val airplaneModeReason =
                    NotReadyReason.AIRPLANE_MODE_ENABLED

                if (isFlightMode) {
                    reasons.add(airplaneModeReason)
                } else {
                    reasons.remove(airplaneModeReason)
                }

                val loadingStationsReason = NotReadyReason.LOADING_STATIONS

                if (loadingStations) {
                    reasons.add(loadingStationsReason)
                } else {
                    reasons.remove(loadingStationsReason)
                }

                val nearByStationsReason =
                    NotReadyReason.NO_NEARBY_STATION

                if (noNearbyStation) {
                    reasons.add(nearByStationsReason)
                } else {
                    reasons.remove(nearByStationsReason)
                }

                // a transient timetable reason is only added when it is not among the current reasons yet
                if (timetableReason != null &&
                    (!timetableReason.isTransient || !currentReasons.contains(timetableReason))
                ) {
                    reasons.add(timetableReason)
                }
                // The location-error reasons added by handleLocationError are cleared here,
                // because an ENABLED status is the only path into this method.
                reasons.remove(NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
                reasons.remove(NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION)
                reasons.remove(NotReadyReason.STATION_LOOKUP_DISABLED)

                // A null connection event adds nothing. CONNECTIVITY is only added here, never
                // removed, so an earlier CONNECTIVITY reason is gone only if it was among the
                // transient reasons dropped above.
                connectivityEvent?.let {
                    if (!it.hasConnection()) {
                        reasons.add(NotReadyReason.CONNECTIVITY)
                    }
                }
                // Example: previous {LOADING_STATIONS} with a populated store, accurate position,
                // no flight mode, no timetable reason and a connected network ends empty, so the
                // journey is marked ready.
                if (reasons.isEmpty()) {
                    journeyStateManager.markReady()
                } else {
                    journeyStateManager.notReady(reasons)
                }
            }
            // TRACKING_IDLE
            11 ->
                if (!connectivityContext.flightMode.isEnabled()) {
                    // In flight mode nothing changes. Otherwise an accurate position resumes
                    // tracking with the listener captured at construction, and an inaccurate one
                    // re-enters tracking-idle with only the wrong-accuracy reason.
                    if (!isAccurate) {
                        val wrongAccuracy = EnumSet.of(TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY)
                        journeyStateManager.trackingIdle(wrongAccuracy)
                    } else {
                        journeyStateManager.tracking(trackerOptions)
                    }
                }
        }
    }

    private fun handleLocationError(status: PositionProviderStatus) {
        val state = journeyStateManager.state
        DebugConfig.log(
            TAG,
            "handleLocationError() state=${state.name} and status=$status"
        )

        val permissionReasons = EnumSet.noneOf(NotReadyReason::class.java)

        // Permission and location-manager checks run for every status except DISABLED. Example:
        // coarse permission without fine adds LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION,
        // plus LOCATION_SERVICE_NOT_AVAILABLE if hasAllLocationPermissions or
        // isLocationManagerEnabled is false.
        if (status != PositionProviderStatus.DISABLED) {
            if (!locationPermissionChecker.hasAllLocationPermissions() ||
                !locationPermissionChecker.isLocationManagerEnabled()
            ) {
                permissionReasons.add(NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
            }
            if (locationPermissionChecker.hasCoarseLocationPermission() &&
                !locationPermissionChecker.hasFineLocationPermission()
            ) {
                permissionReasons.add(NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION)
            }
        }

        // STATION_LOOKUP_DISABLED is added only for DISABLED, and only when the station lookup
        // informer reports lookup off.
        if (status == PositionProviderStatus.DISABLED && !stationLookupInformer.isEnabled) {
            permissionReasons.add(NotReadyReason.STATION_LOOKUP_DISABLED)
        }

        val isAccuracyAppropriate = positionMonitor.isAccurate
        // NOT_READY, state value 3 and TRACKING are handled; every other state only logs a
        // warning.
        when (state.value) {
            // NOT_READY
            2 -> {
                // Reasons are only added to the previous set here, never removed, and the same
                // cast as in handleReceivingPosition applies; clearing happens once an ENABLED
                // status arrives.
                val notReadyReasons = EnumSet.noneOf(NotReadyReason::class.java).apply {
                    addAll((state as NotReadyJourneyState).reasons)
                    addAll(permissionReasons)
                }
                if (!isAccuracyAppropriate) {
                    notReadyReasons.add(NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
                }
                if (notReadyReasons.isNotEmpty()) {
                    journeyStateManager.notReady(notReadyReasons)
                }
            }
            // Unlike NOT_READY, the previous state's reasons are not carried over: only the
            // permission reasons and the accuracy reason are passed, and an empty set leaves the
            // state unchanged.
            3 -> {
                if (!isAccuracyAppropriate) {
                    permissionReasons.add(NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
                }
                if (permissionReasons.isNotEmpty()) {
                    journeyStateManager.notReady(permissionReasons)
                }
            }
            // TRACKING
            7 -> {
                val isFlightMode = connectivityContext.flightMode.isEnabled()
                // Permission and settings errors always lead to tracking-idle; DISABLED and FAILED
                // do so only in flight mode.
                val preconditionsMet = when (status) {
                    PositionProviderStatus.ENABLED -> isFlightMode
                    PositionProviderStatus.DISABLED -> isFlightMode
                    PositionProviderStatus.FAILED -> isFlightMode
                    PositionProviderStatus.NO_PERMISSION -> true
                    PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE -> true
                    PositionProviderStatus.RESOLUTION_REQUIRED -> true
                }
                if (preconditionsMet) {
                    // Example: NO_PERMISSION with an accurate position and coarse-only permission
                    // gives tracking-idle with LOCATION_SERVICE_NOT_AVAILABLE and
                    // LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION.
                    if (isAccuracyAppropriate) {
                        val idleReasons = EnumSet.of(TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE)
                        if (locationPermissionChecker.hasCoarseLocationPermission() &&
                            !locationPermissionChecker.hasFineLocationPermission()
                        ) {
                            idleReasons.add(TrackingIdleReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION)
                        }
                        journeyStateManager.trackingIdle(idleReasons)
                    } else {
                        journeyStateManager.trackingIdle(
                            EnumSet.of(TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY)
                        )
                    }
                    // Reached for DISABLED only in flight mode; the launched job calls
                    // idleTimerTask on the main dispatcher right after the idle transition, unless
                    // an ENABLED status cancels it first.
                    if (status == PositionProviderStatus.DISABLED) {
                        positionJob = sdkScope.launch(dispatcherProvider.mainDispatcher) {
                            idleTimerTask()
                        }
                    }
                } else if (!isAccuracyAppropriate) {
                    // Preconditions not met but the position is inaccurate: go idle for accuracy
                    // alone; with an accurate position the state stays TRACKING.
                    journeyStateManager.trackingIdle(
                        EnumSet.of(TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY)
                    )
                }
                DebugConfig.log(
                    TAG,
                    "TRACKING -> isAccuracyAppropriate=$isAccuracyAppropriate preconditionsMet=$preconditionsMet"
                )
            }
            else -> DebugConfig.warn(TAG, "handleLocationError() do nothing! state=${state.name}")
        }
    }

    /**
     * The exception itself is not inspected, and journeyContext.positionProviderStatus is not
     * updated on this path.
     */
    override fun onResolvableApiException(resolvable: ResolvableApiException) {
        handleLocationError(PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE)
    }

    companion object {
        private const val TAG = "JourneyTracking#PositionMonitorStatusListener"
    }
}
