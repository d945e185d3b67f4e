package com.zalririx.sdk.internal

import android.content.Context
import androidx.work.WorkManager
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.internal.domains.BeaconScanEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.TicketClosedEvent
import com.zalririx.sdk.internal.domains.events.TicketOpenedEvent
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Runs the active tracker from its activation to its checkout: the journey's events go to the
 * tracker's sink while the monitors run, and the checkout is recorded, the tracker stored as
 * closed and its remaining events flushed at once as late events.
 */
internal class TrackerProcessor(
    private val context: Context,
    private val serverClock: ServerClock,
    trackingMonitors: TrackingMonitors,
    private val beaconFlow: Flow<BeaconScanEvent>,
    private val checkoutWarningMonitor: CheckoutWarningMonitor,
    private val heartbeatMonitor: HeartbeatMonitor,
    private val trackerSqliteAdapter: TrackerSqliteAdapter,
    private val eventSink: DataEventSink,
    sensorDataFeatureProcessor: SensorDataFeatureProcessor,
    trackerData: TrackerData,
    private val scope: CoroutineScope,
    private val locationOutdatedManager: LocationOutdatedManager,
    trackerDataListener: TrackerDataListener?,
    flushResults: SharedFlow<FlushResult>,
    private val warningManager: WarningManager,
    trackingParametersAdapter: TrackingParametersAdapter,
    telemetryService: TelemetryService,
    motionDataVersionRepository: MotionDataVersionRepository,
    stateChangeEventListener: (Any) -> Unit,
    backgroundRestrictionMonitor: BackgroundRestrictionMonitor,
) {
    /** The tracker processed; after the checkout, with its checkout time. */
    var trackerData: TrackerData = trackerData
        private set

    /** Runs once the checkout is done. */
    var onClosed: (() -> Unit)? = null

    private var beaconJob: Job? = null

    fun start(reason: ActivationReason) {
        // A new check-in opens the ticket; a resumed tracker's ticket is open already.
        if (reason == ActivationReason.CHECKED_IN) {
            eventSink.record(TicketOpenedEvent(serverClock.now()))
        }
        heartbeatMonitor.start(eventSink)
        checkoutWarningMonitor.start(trackerData)
        beaconJob = scope.launch { beaconFlow.collect { eventSink.record(it) } }
    }

    /**
     * Checks the tracker out for [reason]. With [keepMonitors] the monitors keep running after the
     * checkout.
     */
    suspend fun checkout(keepMonitors: Boolean, reason: CheckoutReason) {
        val now = serverClock.now()
        val source = if (reason == CheckoutReason.USER_ACTION) TrackingEventSource.USER else TrackingEventSource.APP
        eventSink.record(CheckoutEvent(false, reason, source, now))
        eventSink.record(TicketClosedEvent(now))
        if (!keepMonitors) {
            stopMonitors()
        }
        // The journey's warnings end with it.
        warningManager.remove(warningManager.warnings)
        trackerData = trackerData.copy(checkedOutAt = now.timestamp)
        trackerSqliteAdapter.insert(trackerData)
        WorkManagerTrackerFacade(WorkManager.getInstance(context))
            .enqueueFlushing(trackerData.id, Duration.ofMillis(0L), startImmediately = true, isLateEvents = true)
        onClosed?.invoke()
    }

    private fun stopMonitors() {
        beaconJob?.cancel()
        heartbeatMonitor.stop()
        checkoutWarningMonitor.stop()
        locationOutdatedManager.locationJob?.cancel()
    }
}
