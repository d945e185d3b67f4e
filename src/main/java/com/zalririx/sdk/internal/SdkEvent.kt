package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.events.CheckoutReason

/**
 * What happened to the SDK; the journey state reducer turns each event into the next state.
 */
sealed interface SdkEvent

/** The device's network: online or not, and whether airplane mode is on. */
data class ConnectivityEvent(
    val isConnectivityAvailable: Boolean,
    val isAirplaneModeEnabled: Boolean,
) : SdkEvent

/** The location service and permission the device has now. */
data class LocationPermissionEvent(
    val isLocationServiceAvailable: Boolean,
    val isAccurateLocationServiceLevel: Boolean,
    val locationPermission: LocationPermissionChecker.LocationPermission,
) : SdkEvent

data object LocationUnavailableEvent : SdkEvent

/** A call to the server failed. */
data class ServerFailureEvent(val cause: Throwable? = null) : SdkEvent

/** The server reports this client as too old. */
data object ClientExpiredEvent : SdkEvent

/** The user is tracked on another device. */
data object TrackingElsewhereEvent : SdkEvent

/** A check-in was sent for this tracker. */
data class CheckInEvent(val tracker: Tracker) : SdkEvent

/** The server accepted the check-in. */
data class TrackingStartEvent(val tracker: Tracker) : SdkEvent

/** The check-in failed; the stations looked up before it decide the next state. */
data class TrackerStartFailedEvent(val stationsResult: StationsState) : SdkEvent

/** A tracker still running from before was attached again. */
data class TrackerAttachedEvent(val tracker: Tracker) : SdkEvent

/** The running tracker's data changed. */
data class TrackingUpdatedEvent(val tracker: Tracker) : SdkEvent

/** A checkout was started and waits for its position. */
data class CheckoutStartEvent(val fromWarning: Boolean) : SdkEvent

/** The tracker was checked out, for this reason. */
data class CheckoutEvent(val reason: CheckoutReason) : SdkEvent

/** The app asks to close the tracker. */
data object CloseRequestEvent : SdkEvent

/** The app closed the tracker after checkout. */
data class AppCloseEvent(val reason: CheckoutReason? = null) : SdkEvent

/** An event no state reacts to. */
data class IgnoredEvent(val description: String) : SdkEvent
