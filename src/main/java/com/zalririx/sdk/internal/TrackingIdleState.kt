/*
 * Journey state for tracking-idle that, on entry, cancels pending checkout and warning work and
 * schedules a delayed checkout of the tracker through the post-state operations manager. attach
 * stores the context's tracker data listener, whose client options supply the delay; without
 * attach the default delay is used.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.JourneyTracking.TrackingIdleReason
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackingIdleTimerClientOption
import kotlinx.coroutines.launch
import java.util.EnumSet

internal class TrackingIdleState(val reasons: EnumSet<TrackingIdleReason>) : BaseJourneyState(), TrackingIdleJourneyState {

    override val value: Int
        get() = 11
    override val name: String
        get() = "TRACKING_IDLE"

    private var clientOptions: TrackerDataListener? = null

    override fun attach(journeyContext: JourneyContext) {
        super.attach(journeyContext)
        this.clientOptions = journeyContext.trackerDataListener
    }

    override fun onEnterState() {
        super.onEnterState()
        // Earlier checkout work is cancelled before the new job is scheduled below.
        operations().cancelCheckout()
        operations().cancelWarning()
        val ops = operations()
        scheduleCheckoutTrackerTask(ops)
    }

    /**
     * Uses the first TrackingIdleTimerClientOption's trackingIdleTimer; with no listener or no
     * such option it falls back to 180000 ms, three minutes.
     */
    private fun getCheckoutDelay(): Duration {
        return clientOptions?.let {
            it.clientOptions.filterIsInstance<TrackingIdleTimerClientOption>().firstOrNull()
        }?.trackingIdleTimer ?: Duration.ofMillis(180000L)
    }

    private fun scheduleCheckoutTrackerTask(operations: PostStateOperationsManager) {
        val delay = getCheckoutDelay()
        DebugConfig.log(LOG_TAG_OPERATIONS, "scheduleCheckoutTrackerTask()")
        // A configured zero or negative timer turns the automatic checkout off.
        if (delay.toMillis() <= 0L) {
            DebugConfig.log(
                LOG_TAG_OPERATIONS,
                "scheduleCheckoutTrackerTask - delay is non-positive. Skipping scheduling."
            )
            return
        }
        // The job is kept for cancelCheckout to cancel. The checkout runs on the main dispatcher
        // after the delay.
        operations.checkoutJob = operations.sdkScope.launch(operations.dispatcherProvider.mainDispatcher) {
            kotlinx.coroutines.delay(delay.toMillis())
            operations.checkoutTracker()
        }
    }

    companion object {
        private const val LOG_TAG_OPERATIONS = "JourneyTracking#PostStateOperationsManager"
    }
}
