/*
 * Computes journey state transitions. reduce takes the current JourneyState and an SdkEvent, picks
 * a handler by the state's concrete type, and returns the next state, or null when the event
 * causes no transition. Not-ready and tracking-idle reasons are kept as sets.
 * applyReasonPredicates rebuilds these sets by adding or removing each reason according to a
 * predicate read from the event. notReadyFromReasons wraps that to detect "no change" and to fall
 * back to LOADING_STATIONS. Events a state does not handle are logged through DebugConfig as
 * ignored or as unexpected, and they also yield null; the functions keep no state of their own.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.CONNECTIVITY
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.EXPIRED_CLIENT
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.LOADING_STATIONS
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.NO_NEARBY_STATION
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.SERVER_FAILURE
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.STATION_LOOKUP_DISABLED
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE
import com.zalririx.sdk.api.services.tracking.JourneyTracking.TrackingIdleReason
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker

/**
 * Logs, under the "reducer" tag, an event that the given state drops as ignored. The caller still
 * returns null, so logging is the only effect.
 */
fun logIgnoredEvent(
  journeyState: JourneyState,
  stateChangeEvent: SdkEvent,
) {
  DebugConfig.log(
    "reducer",
    LogMessages.ignoring(
      "Ignoring $journeyState + $stateChangeEvent"
    )
  )
}

/**
 * Returns null when the predicates leave existingReasons unchanged; otherwise it wraps the new set
 * in NotReady. With an empty existingReasons the fallback below never applies, because an empty
 * result equals the input and returns null first. Example: existing {} with airplane mode on gives
 * NotReady({AIRPLANE_MODE_ENABLED}).
 */
fun notReadyFromReasons(
  existingReasons: Set<NotReadyReason>,
  newReasons: List<Pair<NotReadyReason, () -> Boolean>>,
): JourneyStateWithTracker.NotReady? {
  var reasons = applyReasonPredicates(existingReasons, newReasons)
  // Set equality compares contents, so re-adding a reason that is already present counts as no
  // change.
  if (reasons == existingReasons) {
    return null
  }

  // no reason left, or only transient reasons before: fall back to loading stations
  if (reasons.isEmpty() || (existingReasons.isNotEmpty() && existingReasons.all { it.isTransient })) {
    // Example: existing {CONNECTIVITY} and an event with connectivity restored gives {}, hence
    // NotReady({LOADING_STATIONS}). When every existing reason is transient, any change is
    // replaced by LOADING_STATIONS alone, even one that only adds a reason.
    reasons = setOf(LOADING_STATIONS)
  }

  return JourneyStateWithTracker.NotReady(reasons)
}

/**
 * No branch here or in the handlers has an else, so every state subtype needs a branch here.
 * Likewise, every SdkEvent subtype needs a branch in each handler.
 */
fun reduce(journeyState: JourneyState, stateChangeEvent: SdkEvent): JourneyState? {

  return when (journeyState) {
    is JourneyStateWithTracker.Sync -> reduceSync(journeyState, stateChangeEvent)
    is JourneyStateWithTracker.CheckingIn -> reduceCheckingIn(journeyState, stateChangeEvent)
    is JourneyStateWithTracker.CheckingOut -> when (stateChangeEvent) {
      // A close request while checking out moves to Closing with the same tracker. Closed is
      // reached later from Closing, on AppCloseEvent or CheckoutEvent.
      CloseRequestEvent -> JourneyStateWithTracker.Closing(journeyState.tracker)
      is CheckoutEvent -> {
        // trackerId must be non-null here, or the !! throws a NullPointerException. Inside run,
        // this is the tracker id handed to Closed.
        journeyState.tracker.trackerId!!.run {
          // Only the two backend close reasons map to BACKEND; any other CheckoutReason gives APP.
          val source = when (stateChangeEvent.reason) {
            CheckoutReason.BACKEND_AUTO_CLOSE,
            CheckoutReason.BACKEND_ZOMBIE_CLOSE -> JourneyTracking.ClosingSource.BACKEND
            else -> JourneyTracking.ClosingSource.APP
          }
          JourneyStateWithTracker.Closed(this, source)
        }
      }

      is CheckoutStartEvent -> JourneyStateWithTracker.CheckingOut(journeyState.tracker, emptySet())
      // Connectivity, location and server failure events leave the checkout as it is, without
      // logging.
      LocationUnavailableEvent,
      is ConnectivityEvent,
      is ServerFailureEvent,
      is LocationPermissionEvent -> null
      is IgnoredEvent -> {
        logIgnoredEvent(journeyState, stateChangeEvent)
        null
      }
      is AppCloseEvent,
      is StationsUpdatedEvent,
      is TrackingStartEvent,
      is TrackingUpdatedEvent,
      is TrackerAttachedEvent,
      TrackingElsewhereEvent,
      ClientExpiredEvent,
      is TrackerStartFailedEvent,
      is CheckInEvent -> {
        // These events are not handled while checking out; they are logged as unexpected and
        // dropped.
        logUnexpectedEvent(journeyState, stateChangeEvent)
        null
      }
    }

    is JourneyStateWithTracker.Closed -> reduceClosed(journeyState, stateChangeEvent)
    is JourneyStateWithTracker.Closing -> when (stateChangeEvent) {
      is AppCloseEvent -> {
        // AppCloseEvent completes closing with APP as the source; as above, trackerId must be
        // non-null.
        journeyState.tracker.trackerId!!.run {
          JourneyStateWithTracker.Closed(this, JourneyTracking.ClosingSource.APP)
        }
      }
      is StationsUpdatedEvent,
      is TrackingStartEvent,
      is TrackingUpdatedEvent,
      is TrackerAttachedEvent,
      TrackingElsewhereEvent,
      CloseRequestEvent,
      is TrackerStartFailedEvent,
      ClientExpiredEvent,
      is CheckInEvent,
      is CheckoutStartEvent -> {
        logUnexpectedEvent(journeyState, stateChangeEvent)
        null
      }

      // Environment events do not interrupt closing and are dropped silently.
      LocationUnavailableEvent,
      is ConnectivityEvent,
      is ServerFailureEvent,
      is LocationPermissionEvent -> null

      is CheckoutEvent -> {
        // Same reason mapping as in CheckingOut: a backend auto or zombie close gives BACKEND,
        // anything else APP.
        journeyState.tracker.trackerId!!.run {
          val source = when (stateChangeEvent.reason) {
            CheckoutReason.BACKEND_AUTO_CLOSE,
            CheckoutReason.BACKEND_ZOMBIE_CLOSE -> JourneyTracking.ClosingSource.BACKEND
            else -> JourneyTracking.ClosingSource.APP
          }
          JourneyStateWithTracker.Closed(this, source)
        }
      }

      is IgnoredEvent -> {
        logIgnoredEvent(journeyState, stateChangeEvent)
        null
      }
    }

    is JourneyStateWithTracker.NotReady -> reduceNotReady(journeyState, stateChangeEvent)

    is JourneyStateWithTracker.Ready -> reduceReady(journeyState, stateChangeEvent)

    is JourneyStateWithTracker.Tracking -> reduceTracking(journeyState, stateChangeEvent)

    is JourneyStateWithTracker.TrackingIdle -> reduceTrackingIdle(journeyState, stateChangeEvent)
  }
}

/**
 * Every NotReady built here starts from no reasons. A tracker attached during sync goes straight
 * to Tracking.
 */
fun reduceSync(
  journeyState: JourneyStateWithTracker.Sync,
  stateChangeEvent: SdkEvent
): JourneyState? {
  // A connectivity event with airplane mode off and connectivity available yields null from
  // notReadyFromReasons, so the state stays Sync.
  return when (stateChangeEvent) {
    is ConnectivityEvent -> notReadyFromReasons(
      emptySet(), listOf(
        AIRPLANE_MODE_ENABLED to { stateChangeEvent.isAirplaneModeEnabled },
        CONNECTIVITY to { !stateChangeEvent.isConnectivityAvailable }
      )
    )

    is ServerFailureEvent -> JourneyStateWithTracker.NotReady(setOf(SERVER_FAILURE))

    is StationsUpdatedEvent -> stateChangeEvent.stationsResult.stationsStateToJourneyState()

    is TrackerAttachedEvent -> JourneyStateWithTracker.Tracking(stateChangeEvent.tracker)

    LocationUnavailableEvent -> JourneyStateWithTracker.NotReady(setOf(LOCATION_SERVICE_NOT_AVAILABLE))

    TrackingElsewhereEvent -> JourneyStateWithTracker.NotReady(setOf(TRACKING_ELSEWHERE))

    ClientExpiredEvent -> JourneyStateWithTracker.NotReady(setOf(EXPIRED_CLIENT))

    is CheckoutEvent,
    is AppCloseEvent,
    is IgnoredEvent,
    is CheckInEvent,
    is CheckoutStartEvent -> {
      // This group is logged as ignored, while the group below is logged as unexpected; both yield
      // null.
      logIgnoredEvent(journeyState, stateChangeEvent)
      null
    }

    CloseRequestEvent,
    is TrackerStartFailedEvent,
    is LocationPermissionEvent,
    is TrackingStartEvent,
    is TrackingUpdatedEvent -> {
      logUnexpectedEvent(journeyState, stateChangeEvent)
      null
    }
  }
}

/**
 * Like logIgnoredEvent, but it uses LogMessages.unexpected, for events a state does not expect to
 * receive.
 */
fun logUnexpectedEvent(
  journeyState: JourneyState,
  stateChangeEvent: SdkEvent,
) {

  DebugConfig.log(
    "reducer",
    LogMessages.unexpected(
      "unexpected $journeyState + $stateChangeEvent"
    )
  )
}

/**
 * CheckingIn ends in Tracking when TrackingStartEvent brings the tracker. When the tracker fails
 * to start, it ends in the state derived from the event's stations result.
 */
fun reduceCheckingIn(
  journeyState: JourneyStateWithTracker.CheckingIn,
  stateChangeEvent: SdkEvent
): JourneyState? {
  return when (stateChangeEvent) {
    is TrackerStartFailedEvent -> stateChangeEvent.stationsResult.stationsStateToJourneyState()
    is TrackingStartEvent -> JourneyStateWithTracker.Tracking(stateChangeEvent.tracker)

    ClientExpiredEvent -> JourneyStateWithTracker.NotReady(setOf(EXPIRED_CLIENT))
    is ConnectivityEvent -> {
      notReadyFromReasons(
        emptySet(), listOf(
          AIRPLANE_MODE_ENABLED to { stateChangeEvent.isAirplaneModeEnabled },
          CONNECTIVITY to { !stateChangeEvent.isConnectivityAvailable }
        )
      )
    }

    is ServerFailureEvent -> notReadyFromReasons(
      emptySet(),
      listOf(SERVER_FAILURE to { true })
    )

    is LocationPermissionEvent -> {
      // applyReasonPredicates is used directly, so there is no LOADING_STATIONS fallback, and the
      // takeIf turns an empty result into null, keeping CheckingIn. Example: a COARSE permission
      // with the service available and accurate gives
      // NotReady({LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION}).
      fun updateForReason(existingReasons: Set<NotReadyReason>) =
        applyReasonPredicates(
          existingReasons, listOf(
            LOCATION_SERVICE_NOT_AVAILABLE to { !stateChangeEvent.isLocationServiceAvailable },
            LOCATION_SERVICES_WRONG_ACCURACY to { !stateChangeEvent.isAccurateLocationServiceLevel },
            LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION to {
              stateChangeEvent.locationPermission == LocationPermissionChecker.LocationPermission.COARSE
            }
          )
        )

      updateForReason(emptySet()).takeIf { it.isNotEmpty() }
        ?.run { JourneyStateWithTracker.NotReady(this) }
    }

    // Location loss and tracking elsewhere replace CheckingIn with a fresh single-reason NotReady.
    LocationUnavailableEvent -> JourneyStateWithTracker.NotReady(setOf(LOCATION_SERVICE_NOT_AVAILABLE))
    TrackingElsewhereEvent -> JourneyStateWithTracker.NotReady(setOf(TRACKING_ELSEWHERE))

    is IgnoredEvent -> {
      logIgnoredEvent(journeyState, stateChangeEvent)
      null
    }

    is CheckoutEvent,
    CloseRequestEvent,
    is AppCloseEvent,
    is StationsUpdatedEvent,
    is TrackingUpdatedEvent,
    is TrackerAttachedEvent,
    is CheckInEvent,
    is CheckoutStartEvent -> {
      logUnexpectedEvent(journeyState, stateChangeEvent)
      null
    }
  }
}

/**
 * Ready is reachable from Closed only through a StationsUpdatedEvent. Every other handled event
 * leads to NotReady built from no reasons.
 */
fun reduceClosed(
  journeyState: JourneyStateWithTracker.Closed,
  stateChangeEvent: SdkEvent
): JourneyState? {
  return when (stateChangeEvent) {
    is ConnectivityEvent -> notReadyFromReasons(
      emptySet(), listOf(
        AIRPLANE_MODE_ENABLED to { stateChangeEvent.isAirplaneModeEnabled },
        CONNECTIVITY to { !stateChangeEvent.isConnectivityAvailable }
      )
    )

    is ServerFailureEvent -> JourneyStateWithTracker.NotReady(setOf(SERVER_FAILURE))

    is StationsUpdatedEvent -> stateChangeEvent.stationsResult.stationsStateToJourneyState()

    LocationUnavailableEvent -> JourneyStateWithTracker.NotReady(setOf(LOCATION_SERVICE_NOT_AVAILABLE))

    ClientExpiredEvent -> JourneyStateWithTracker.NotReady(setOf(EXPIRED_CLIENT))

    is IgnoredEvent -> {
      logIgnoredEvent(journeyState, stateChangeEvent)
      null
    }

    CloseRequestEvent,
    is CheckoutEvent,
    is AppCloseEvent,
    is CheckInEvent,
    is CheckoutStartEvent,
    TrackingElsewhereEvent,
    is TrackerAttachedEvent,
    is LocationPermissionEvent,
    is TrackerStartFailedEvent,
    is TrackingStartEvent,
    is TrackingUpdatedEvent -> {
      logUnexpectedEvent(journeyState, stateChangeEvent)
      null
    }
  }
}

/**
 * NotReady accumulates reasons. Expiry, location loss and tracking elsewhere add to the existing
 * set. Connectivity, server failure and permission events go through notReadyFromReasons, which
 * can also remove reasons.
 */
fun reduceNotReady(
  journeyState: JourneyStateWithTracker.NotReady,
  stateChangeEvent: SdkEvent
): JourneyState? {
  return when (stateChangeEvent) {
    // Set plus keeps one copy, so a repeated ClientExpiredEvent gives the same reasons but still
    // returns a new NotReady rather than null.
    ClientExpiredEvent -> JourneyStateWithTracker.NotReady(journeyState.reasons + (EXPIRED_CLIENT))
    is ConnectivityEvent -> notReadyFromReasons(
      journeyState.reasons, listOf(
        AIRPLANE_MODE_ENABLED to { stateChangeEvent.isAirplaneModeEnabled },
        CONNECTIVITY to { !stateChangeEvent.isConnectivityAvailable }
      )
    )

    is StationsUpdatedEvent -> {
      // Station results apply only when every reason is transient or all reasons are station
      // reasons; an empty set passes both checks. Example: {NO_NEARBY_STATION} with
      // StationsFoundState gives Ready. A set holding a non-transient reason outside the three
      // station reasons drops the update.
      if (journeyState.reasons.all { it.isTransient } ||
        setOf(LOADING_STATIONS, NO_NEARBY_STATION, STATION_LOOKUP_DISABLED).containsAll(journeyState.reasons)
      ) {
        stateChangeEvent.stationsResult.stationsStateToJourneyState()
      } else {
        null
      }
    }
    LocationUnavailableEvent -> JourneyStateWithTracker.NotReady(journeyState.reasons + (LOCATION_SERVICE_NOT_AVAILABLE))
    is ServerFailureEvent -> notReadyFromReasons(
      journeyState.reasons, listOf(SERVER_FAILURE to { true })
    )

    is LocationPermissionEvent -> {
      // As in CheckingIn and Ready, the permission level is checked here, so a non-coarse
      // permission removes LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION. Clearing the last
      // location reason falls back to LOADING_STATIONS, not Ready.
      fun updateForReason(existingReasons: Set<NotReadyReason>) =
        notReadyFromReasons(
          existingReasons, listOf(
            LOCATION_SERVICE_NOT_AVAILABLE to { !stateChangeEvent.isLocationServiceAvailable },
            LOCATION_SERVICES_WRONG_ACCURACY to { !stateChangeEvent.isAccurateLocationServiceLevel },
            LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION to {
              stateChangeEvent.locationPermission == LocationPermissionChecker.LocationPermission.COARSE
            }
          )
        )

      // The result is null when the permission event changes no reason.
      updateForReason(journeyState.reasons)
    }

    TrackingElsewhereEvent -> {
      JourneyStateWithTracker.NotReady(journeyState.reasons + (TRACKING_ELSEWHERE))
    }

    CloseRequestEvent,
    is TrackerStartFailedEvent,
    is TrackingStartEvent,
    is TrackerAttachedEvent -> {
      logUnexpectedEvent(journeyState, stateChangeEvent)
      null
    }

    is CheckoutEvent,
    is AppCloseEvent,
    is IgnoredEvent,
    is TrackingUpdatedEvent,
    is CheckInEvent,
    is CheckoutStartEvent -> {
      logIgnoredEvent(journeyState, stateChangeEvent)
      null
    }
  }
}

/**
 * Any not-ready condition here builds NotReady from an empty set, so only the event's own reasons
 * appear. CheckInEvent starts CheckingIn with the event's tracker.
 */
fun reduceReady(
  journeyState: JourneyStateWithTracker.Ready,
  stateChangeEvent: SdkEvent
): JourneyState? {
  return when (stateChangeEvent) {
    ClientExpiredEvent -> {
      JourneyStateWithTracker.NotReady(setOf(EXPIRED_CLIENT))
    }

    is ConnectivityEvent -> {
      notReadyFromReasons(
        emptySet(), listOf(
          AIRPLANE_MODE_ENABLED to { stateChangeEvent.isAirplaneModeEnabled },
          CONNECTIVITY to { !stateChangeEvent.isConnectivityAvailable }
        )
      )
    }

    is ServerFailureEvent -> notReadyFromReasons(
      emptySet(),
      listOf(SERVER_FAILURE to { true })
    )

    is LocationPermissionEvent -> {
      // As in CheckingIn, there is no LOADING_STATIONS fallback. An event with the service
      // available, the level accurate and a non-coarse permission gives null and keeps Ready.
      fun updateForReason(existingReasons: Set<NotReadyReason>) =
        applyReasonPredicates(
          existingReasons, listOf(
            LOCATION_SERVICE_NOT_AVAILABLE to { !stateChangeEvent.isLocationServiceAvailable },
            LOCATION_SERVICES_WRONG_ACCURACY to { !stateChangeEvent.isAccurateLocationServiceLevel },
            LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION to {
              stateChangeEvent.locationPermission == LocationPermissionChecker.LocationPermission.COARSE
            }
          )
        )

      updateForReason(emptySet()).takeIf { it.isNotEmpty() }
        ?.run { JourneyStateWithTracker.NotReady(this) }
    }

    is StationsUpdatedEvent -> {
      // The result is mapped first and compared afterwards. Example: Ready(A) with
      // StationsFound(A) gives null, StationsFound(B) gives Ready(B), and NoNearbyStation gives
      // NotReady({NO_NEARBY_STATION}).
      val stationsState = stateChangeEvent.stationsResult.stationsStateToJourneyState()
      if (stationsState !is JourneyStateWithTracker.Ready ||
        stationsState.stations != journeyState.stations
      ) {// don't publish same state
        stationsState
      } else {
        null
      }
    }

    LocationUnavailableEvent -> {
      JourneyStateWithTracker.NotReady(setOf(LOCATION_SERVICE_NOT_AVAILABLE))
    }

    TrackingElsewhereEvent -> {
      JourneyStateWithTracker.NotReady(setOf(TRACKING_ELSEWHERE))
    }

    is CheckInEvent -> {
      JourneyStateWithTracker.CheckingIn(stateChangeEvent.tracker)
    }

    is CheckoutEvent,
    is AppCloseEvent,
    is IgnoredEvent,
    is TrackingUpdatedEvent,
    is CheckoutStartEvent -> {
      logIgnoredEvent(journeyState, stateChangeEvent)
      null
    }

    CloseRequestEvent,
    is TrackerStartFailedEvent,
    is TrackingStartEvent,
    is TrackerAttachedEvent -> {
      logUnexpectedEvent(journeyState, stateChangeEvent)
      null
    }
  }
}

/**
 * While tracking, connectivity, server failure and client expiry are absorbed. Only location
 * problems idle the tracker, and checkout events lead to CheckingOut or Closing, keeping the
 * tracker.
 */
fun reduceTracking(
  journeyState: JourneyStateWithTracker.Tracking,
  stateChangeEvent: SdkEvent
): JourneyState? {
  return when (stateChangeEvent) {
    is ClientExpiredEvent -> null

    is ConnectivityEvent -> // no state transition
      null

    is ServerFailureEvent -> null

    // Location loss moves to TrackingIdle with the same tracker rather than to NotReady.
    LocationUnavailableEvent -> JourneyStateWithTracker.TrackingIdle(
      journeyState.tracker, setOf(TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE)
    )

    is LocationPermissionEvent -> {
      // Starts from an empty set each time, so the event alone decides the idle reasons. If all
      // predicates are false, the result is null and tracking continues.
      val reasons = applyReasonPredicates(
        emptySet(), listOf(
          TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE to { !stateChangeEvent.isLocationServiceAvailable },
          TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY to { !stateChangeEvent.isAccurateLocationServiceLevel },
          TrackingIdleReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION to {
            stateChangeEvent.locationPermission == LocationPermissionChecker.LocationPermission.COARSE
          }
        )
      )

      if (reasons.isNotEmpty()) {
        JourneyStateWithTracker.TrackingIdle(
          journeyState.tracker, reasons
        )
      } else {
        null
      }
    }

    is CheckoutStartEvent -> JourneyStateWithTracker.CheckingOut(
      journeyState.tracker, setOf(JourneyTracking.CheckingOutReason.NO_CHECKOUT_LOCATION)
    )

    is CheckoutEvent -> {
      // CheckoutEvent goes to Closing, not straight to Closed.
      JourneyStateWithTracker.Closing(journeyState.tracker)
    }

    is IgnoredEvent -> {
      logIgnoredEvent(journeyState, stateChangeEvent)
      null
    }

    CloseRequestEvent,
    is TrackerStartFailedEvent,
    TrackingElsewhereEvent,
    is CheckInEvent,
    is TrackingStartEvent,
    is TrackerAttachedEvent,
    is TrackingUpdatedEvent,
    is StationsUpdatedEvent,
    is AppCloseEvent -> {
      logUnexpectedEvent(journeyState, stateChangeEvent)
      null
    }
  }
}

/**
 * TrackingIdle keeps its tracker and returns to Tracking when connectivity comes back or every
 * location reason clears.
 */
fun reduceTrackingIdle(
  journeyState: JourneyStateWithTracker.TrackingIdle,
  stateChangeEvent: SdkEvent
): JourneyState? {
  return when (stateChangeEvent) {
    is ClientExpiredEvent -> null
    is ConnectivityEvent -> {
      // Only connectivity is checked here. The idle reasons are not read, so a restored connection
      // returns to Tracking even while location reasons remain.
      if (stateChangeEvent.isConnectivityAvailable) {
        JourneyStateWithTracker.Tracking(journeyState.tracker)
      } else {
        null
      }
    }

    is LocationPermissionEvent -> {
      // Starts from the current idle reasons, so the event updates them instead of replacing them.
      val reasons = applyReasonPredicates(
        journeyState.reasons, listOf(
          TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE to { !stateChangeEvent.isLocationServiceAvailable },
          TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY to { !stateChangeEvent.isAccurateLocationServiceLevel },
          TrackingIdleReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION to {
            stateChangeEvent.locationPermission == LocationPermissionChecker.LocationPermission.COARSE
          }
        )
      )

      // Example: idle {LOCATION_SERVICES_WRONG_ACCURACY} with everything fine gives {} and
      // Tracking. Adding a COARSE permission to the wrong accuracy gives a new idle state with
      // both reasons. An event reproducing the same set gives null.
      when {
        reasons.isEmpty() -> JourneyStateWithTracker.Tracking(journeyState.tracker)
        reasons != journeyState.reasons -> JourneyStateWithTracker.TrackingIdle(
          journeyState.tracker, reasons
        )

        else -> null
      }
    }

    LocationUnavailableEvent -> {
      // A repeated LocationUnavailableEvent emits nothing. Otherwise the reason is added to the
      // existing ones.
      if (TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE in journeyState.reasons) {
        null
      } else {
        JourneyStateWithTracker.TrackingIdle(
          journeyState.tracker, journeyState.reasons + (TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE)
        )
      }
    }

    is CheckoutEvent -> {
      JourneyStateWithTracker.Closing(journeyState.tracker)
    }

    is AppCloseEvent,
    is IgnoredEvent,
    is ServerFailureEvent -> {
      // ServerFailureEvent is logged here as ignored, while in Tracking it returns null without
      // logging.
      logIgnoredEvent(journeyState, stateChangeEvent)
      null
    }

    is StationsUpdatedEvent,
    is TrackerStartFailedEvent,
    TrackingElsewhereEvent,
    CloseRequestEvent,
    is TrackingStartEvent,
    is TrackingUpdatedEvent,
    is TrackerAttachedEvent,
    is CheckInEvent,
    is CheckoutStartEvent -> {
      logUnexpectedEvent(journeyState, stateChangeEvent)
      null
    }
  }
}

/**
 * StationsFoundState gives Ready with its stations; each other case gives NotReady with one
 * matching reason. Sync, Closed, CheckingIn, NotReady and Ready all go through this mapping, so
 * changing it changes each of them.
 */
internal fun StationsState.stationsStateToJourneyState(): JourneyState {
  return when (this) {
    StationLookupDisabledState -> {
      JourneyStateWithTracker.NotReady(
        setOf(STATION_LOOKUP_DISABLED)
      )
    }

    is StationsFoundState -> {
      JourneyStateWithTracker.Ready(stations)
    }

    NoNearbyStationState -> {
      JourneyStateWithTracker.NotReady(setOf(NO_NEARBY_STATION))
    }

    LoadingStationsState -> {
      JourneyStateWithTracker.NotReady(setOf(LOADING_STATIONS))
    }
  }
}

// adds each reason whose predicate holds and removes it otherwise
fun <T> applyReasonPredicates(
  existingReasons: Set<T>,
  elementPredicatePairList: List<Pair<T, () -> Boolean>>
): Set<T> = elementPredicatePairList.fold(existingReasons) { reasons, (reason, predicate) ->
  if (predicate()) {
    // Example: existing {A} with pairs [(A, false), (B, true)] gives {} and then {B}. Pairs run in
    // list order and each predicate is called once, so a later pair for the same reason wins.
    reasons + (reason)
  } else {
    reasons - (reason)
  }
}
