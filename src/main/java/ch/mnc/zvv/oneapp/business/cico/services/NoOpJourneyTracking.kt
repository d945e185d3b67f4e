/*
 * Implements JourneyTracking so that every call either does nothing or returns a fixed empty
 * answer, and no tracker is ever started. Callers can use it like a real tracker and simply see a
 * session that is never ready.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import android.app.Notification
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.SdkState
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

/**
 * No-op JourneyTracking implementation. Reports NotReady and performs no
 * actions.
 */
internal class NoOpJourneyTracking : JourneyTracking {

    /**
     * Returns null without doing anything, so callers get no check-in result.
     */
    override suspend fun checkIn(params: CheckInParams): Nothing? {
        return null
    }

    override fun checkOut(force: Boolean) {
        // no-op
    }

    override fun updateServiceNotification(notification: Notification) {
        // no-op
    }

    override fun sdkState(): Flow<SdkState> {
        // Emits a single NotReady with an empty set and then completes, so collectors never see a
        // ready state.
        return flowOf(SdkState.NotReady(emptySet()))
    }

    /**
     * Always false, so no caller ever sees a running tracker here.
     */
    override fun hasActiveTracker(): Boolean {
        return false
    }

    override val warnings: List<Nothing>
        get() = emptyList()

    override fun warning(): Flow<Nothing> {
        // Completes at once without emitting anything, so collectors receive no warnings.
        return emptyFlow()
    }

    override fun setCheckoutWarningListener(listener: CheckoutWarningListener) {
        // no-op
    }

    override fun setStateListener(listener: JourneyTracking.Listener) {
    }

    override fun notifyState() {
    }

    override fun setServiceNotification(notification: Notification) {
    }
}
