/*
 * Declares the journey-tracking API. The suspending checkIn starts tracking and reports a nullable
 * CheckInError, while checkOut stops it and may throw IllegalStateException. State and warnings
 * reach the app two ways: through the registered Listener and CheckoutWarningListener, and through
 * the sdkState and warning flows. notifyState pushes the current state to the callbacks on demand.
 * The nested State codes, reason enums, Warning hierarchy and ClosingSource are the values those
 * callbacks and flows carry.
 */
package com.zalririx.sdk.api.services.tracking

import android.app.Notification
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import java.util.EnumSet
import kotlinx.coroutines.flow.Flow

interface JourneyTracking {
  /**
   * Starts a check-in with the given parameters.
   */
  suspend fun checkIn(params: CheckInParams): CheckInError?

  /**
   * Stops tracking the user.
   */
  @Throws(IllegalStateException::class)
  fun checkOut(fromWarning: Boolean)

  fun hasActiveTracker(): Boolean

  /** Currently known warnings */
  val warnings: List<Warning>

  /** Register the state listener */
  fun setStateListener(listener: Listener)

  /** Register a listener of checkout warnings */
  fun setCheckoutWarningListener(checkoutWarningListener: CheckoutWarningListener)

  /** Propagate current SDK state to callbacks */
  fun notifyState()

  /**
   * Updates the service notification.
   */
  fun updateServiceNotification(notification: Notification)

  /**
   * Sets the service notification.
   */
  fun setServiceNotification(notification: Notification)

  /**
   * Flow for SDK state.
   */
  fun sdkState(): Flow<SdkState>

  /**
   * Flow for warnings.
   */
  fun warning(): Flow<Warning?>

  /** State of the SDK */
  interface State {
    val value: Int

    val name: String

    // Each state has its own integer code, so the value alone identifies a state. The numbers
    // don't follow declaration order: CLOSING is 17 but is listed before CHECKING_IN at 5.
    companion object {
      const val SYNC = 1
      const val NOT_READY = 2
      const val READY = 3
      const val CLOSING = 17
      const val CHECKING_IN = 5
      const val TRACKING = 7
      const val TRACKING_IDLE = 11
      const val CHECKING_OUT = 13
      const val CLOSED = 19
    }
  }

  @Suppress("unused") // API surface
  interface Listener {
    /** SDK startup synchronisation */
    fun onSync()

    fun onNotReady(reasons: EnumSet<NotReadyReason>)

    fun onCheckingOut(reasons: EnumSet<CheckingOutReason>)
    /**
     * Idle reasons use their own enum, separate from NotReadyReason even where the entry names
     * look alike.
     */
    fun onTrackingIdle(tracker: Tracker, reasons: EnumSet<TrackingIdleReason>)
    fun onReady(nearbyStations: List<Station>)

    /**
     * Being closed
     */
    fun onClosing()

    /**
     * Has been closed
     */
    fun onClosed(trackerId: TrackerId, closingSource: ClosingSource)
    fun onCheckingIn()
    fun onTracking(tracker: Tracker)
    fun onWarningsChanged(warnings: List<Warning>)
  }

  /** Reason category */
  enum class NotReadyReason(val isTransient: Boolean) {
    SERVER_FAILURE(true),
    CONNECTIVITY(true),
    LOADING_STATIONS(false),
    NO_NEARBY_STATION(false),
    LOCATION_SERVICE_NOT_AVAILABLE(false),
    LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION(false),
    UNABLE_TO_DISPLAY_TICKET(false),
    EXPIRED_CLIENT(false),

    @Suppress("EnumEntryName")
    LOCATION_SERVICES_WRONG_ACCURACY(false),
    AIRPLANE_MODE_ENABLED(false),
    TRACKING_ELSEWHERE(false),
    STATION_LOOKUP_DISABLED(false);

    companion object {
      @JvmStatic
      val transientNotReadyReasons: EnumSet<NotReadyReason>
        get() {
          // The getter builds a new mutable set on every access, so a caller can change its copy
          // without affecting anyone else. With the current flags it holds SERVER_FAILURE and
          // CONNECTIVITY.
          val set = EnumSet.noneOf(NotReadyReason::class.java)
          for (reason in values()) {
            if (reason.isTransient) {
              set.add(reason)
            }
          }
          return set
        }
    }
  }

  enum class TrackingIdleReason {
    LOCATION_SERVICE_NOT_AVAILABLE,
    LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION,
    LOCATION_SERVICES_WRONG_ACCURACY
  }

  enum class CheckingOutReason {
    NO_CHECKOUT_LOCATION
  }

  sealed class Warning {
    /**
     * Object warnings are singletons, so equality is identity.
     */
    object OutOfCommunity : Warning()
    object OldClient : Warning()
    object LocationOutdated : Warning()

    class BluetoothMissingPermissions(
      val permissions: Set<String>,
      val recoverAction: () -> Unit
    ) : Warning() {
      /**
       * Equality uses only the permission set and ignores recoverAction. Two warnings for {"A"}
       * with different lambdas therefore compare equal.
       */
      override fun equals(other: Any?) = other is BluetoothMissingPermissions &&
          permissions == other.permissions

      /**
       * Hashes only permissions, to stay consistent with equals, which ignores the lambda.
       */
      override fun hashCode() = permissions.hashCode()
    }

    object BluetoothDisabled : Warning()

    object PowerSavingEnabled : Warning()
  }

  enum class ClosingSource {
    APP,
    BACKEND
  }
}
