/*
 * Manages the life of one active tracker: it creates the tracker on the server at check-in,
 * restores trackers stored on the device, runs a single TrackerProcessor for the active tracker
 * and checks it out. Work that changes the active tracker is wrapped in RunAction and dispatched
 * to a TrackersStateMachine, so processor start, check-in and checkout run in the order the
 * machine allows. Server calls go through CoroutineBridge.execute, and their callbacks decide
 * which tracker becomes active through setActiveTracker. Results and errors reach the integrator
 * through trackerDataListener on the main thread, while telemetry and tracking metrics are updated
 * along the way.
 */
package com.zalririx.sdk.internal

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.tracking.TrackingServiceImpl
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataPreCheckIn
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX
import com.zalririx.sdk.internal.MonitorType
import com.zalririx.sdk.internal.LifeCycleEventListener
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import common.Failure
import common.Outcome
import common.Success

/**
 * Every coroutine launched here uses bridge.scope, with Main or IO chosen per call. initialState
 * only seeds the state machine.
 */
internal class TrackersManager(
    private val context: Context,
    private val trackerHttpAdapter: TrackerHttpAdapter,
    private val trackerSqliteAdapter: TrackerSqliteAdapter,
    private val eventsSqliteAdapter: EventsSqliteAdapter,
    private val trackingMonitors: TrackingMonitors,
    private val beaconFlow: kotlinx.coroutines.flow.Flow<com.zalririx.sdk.internal.domains.BeaconScanEvent>,
    private val heartbeatMonitor: HeartbeatMonitor,
    private val checkoutWarningMonitor: CheckoutWarningMonitor,
    private val locationOutdatedManager: LocationOutdatedManager,
    private val warningManager: WarningManager,
    private val sensorDataFeatureProcessor: SensorDataFeatureProcessor,
    private val positionStrategyHandlerFactory: PositionStrategyHandlerFactory,
    private val serverClock: ServerClock,
    private val idleAnalyticsDataEventCreator: IdleAnalyticsDataEventCreator,
    private val flushResults: kotlinx.coroutines.flow.SharedFlow<FlushResult>,
    private val trackerActiveMonitor: TrackerActiveMonitor,
    private val trackingParametersAdapter: TrackingParametersAdapter,
    private val trackingMetricsHelper: TrackingMetricsHelper,
    val telemetryService: TelemetryService,
    private val lifeCycleMonitor: LifeCycleMonitor,
    private val deviceInfo: DeviceInfo,
    private val motionDataVersionRepository: MotionDataVersionRepository,
    private val stateChangeEventListener: (Any) -> Unit,
    private val backgroundRestrictionMonitor: BackgroundRestrictionMonitor,
    private val bridge: CoroutineBridge,
    initialState: TrackersManagerState,
) {
    var job: kotlinx.coroutines.Job? = null

    // The listener set at the moment a processor is built is the one passed to that
    // TrackerProcessor. Every call on it is null-safe, so with no listener the data and error
    // callbacks are dropped.
    @JvmField
    var trackerDataListener: TrackerDataListener? = null

    /**
     * Custom notification handed to the tracking service when it is started, if any.
     */
    var customNotification: Notification? = null

    // Null when no tracker is active. The id of its trackerData decides whether
    // startTrackerProcessor2 builds a new processor and whether checkout runs.
    var trackerProcessor: TrackerProcessor? = null

    // The same instance must be passed to bindService and unbindService, which is why it is kept
    // as a field.
    private val serviceConnection = TrackingServiceConnection(this)

    private val actionQueue = TrackersStateMachine(this, initialState)

    // Kept as a field so that startTrackingService and stopTrackingService register and unregister
    // the same object.
    private val lifeCycleListener = LifeCycleEventListener { onLifeCycleEvent(it) }

    init {
        // Gives the monitor a back-reference to this manager. It is set before any other call can
        // reach the monitor through this instance.
        trackerActiveMonitor.trackersManager = this
    }

    fun startTrackerProcessor(data: TrackerData, reason: ActivationReason) {
        DebugConfig.debug(
            LOG_TAG,
            "startTrackerProcessor() hash=${hashCode()} thread=${Thread.currentThread().id}" +
                " trackerDataListener=${trackerDataListener?.hashCode() ?: 0}" +
                " trackerData=${data.hashCode()} trackerDataId=${data.id.value()}" +
                " trackerProcessor hash=${trackerProcessor?.hashCode()}",
        )
        // Only logging happens on the caller's thread. The processor is created when the state
        // machine runs the queued action.
        actionQueue.dispatch(RunAction { startTrackerProcessor2(data, reason) })
    }

    // Locks on this instance, so two queued starts cannot both see the old processor and both
    // build a new one.
    @Synchronized
    private fun startTrackerProcessor2(data: TrackerData, reason: ActivationReason) {
        var currentDataId: TrackerId? = null

        val dataToCheck = trackerProcessor?.trackerData
        if (dataToCheck != null) {
            currentDataId = dataToCheck.id
        }

        // Starting the tracker that is already being processed does nothing. If no processor
        // exists, currentDataId stays null and a new processor is always built.
        if (data.id == currentDataId) {
            DebugConfig.info(LOG_TAG, "trackerProcessor already exists -> no need to start tracker processor")
            return
        }
        DebugConfig.debug(LOG_TAG, "startTrackerProcessor: Create a new TrackerProcessor")

        // One sink, bound to the tracker id, is shared by the position strategy handler, the
        // position monitor and the processor, so all events for this tracker go into the events
        // table under that id.
        val eventSink = DataEventSink(eventsSqliteAdapter, data.id)
        positionStrategyHandlerFactory.eventSink = eventSink

        trackingMonitors.find(MonitorType.POSITION, PositionMonitor::class.java)?.eventSink = eventSink

        val processor = TrackerProcessor(
            context,
            serverClock,
            trackingMonitors,
            beaconFlow,
            checkoutWarningMonitor,
            heartbeatMonitor,
            trackerSqliteAdapter,
            eventSink,
            sensorDataFeatureProcessor,
            data,
            bridge.scope,
            locationOutdatedManager,
            trackerDataListener,
            flushResults,
            warningManager,
            trackingParametersAdapter,
            telemetryService,
            motionDataVersionRepository,
            stateChangeEventListener,
            backgroundRestrictionMonitor,
        )
        // The field is assigned before start, so a re-entrant startTrackerProcessor2 or checkout
        // already sees the new tracker. The sink gets its processor back-reference before events
        // can flow.
        trackerProcessor = processor
        eventSink.processor = processor
        processor.start(reason)
        // When the processor reports that it has closed, the state machine is reset and the
        // listener is told that no tracker is active.
        processor.onClosed = { notifyPreCheckIn() }
    }

    /**
     * Starts the tracking service in the foreground and binds to it.
     */
    fun startTrackingService(): Boolean {
        // Until stopTrackingService unregisters it, each activation of the app reaches the state
        // machine.
        lifeCycleMonitor.register(lifeCycleListener)
        val serviceStartIntent = Intent(context, TrackingServiceImpl::class.java)

        customNotification?.let {
            // Stamps the notification with the current time, so it shows when the service was
            // started rather than when the notification was built.
            it.`when` = System.currentTimeMillis()
            serviceStartIntent.putExtra(
                "custom_notification",
                it,
            )
        }

        // Keep the device awake while the service is starting.
        synchronized(WakeLocks) {
            // The factory may return null, in which case no lock is taken. A new lock replaces any
            // earlier one stored under the same tag, and it releases itself after 15 seconds.
            val lock = WakeLocks.factory("zalririx::tracking", context)
            if (lock != null) {
                WakeLocks.locks["zalririx::tracking"] = lock
                lock.acquire(15000L)
            }
        }

        return try {
            // On Android this throws IllegalStateException when the app may not start a foreground
            // service at that moment. In that case no bind is attempted.
            context.startForegroundService(serviceStartIntent)

            // Success telemetry is sent in the background so the caller is not delayed.
            bridge.scope.launch { reportServiceStart(null) }

            context.bindService(serviceStartIntent, serviceConnection, Context.BIND_AUTO_CREATE)

            true
        } catch (e: IllegalStateException) {
            // On failure the telemetry send is awaited before false is returned.
            runBlocking { reportServiceStart(e) }

            false
        }
    }

    /**
     * Stops the tracking service that was previously started.
     */
    fun stopTrackingService() {
        // Activation events stop reaching the state machine from here on.
        lifeCycleMonitor.unregister(lifeCycleListener)

        // Clearing both sink references stops position events from being written under the tracker
        // that is being stopped.
        positionStrategyHandlerFactory.eventSink = null
        trackingMonitors.find(MonitorType.POSITION, PositionMonitor::class.java)?.eventSink = null

        try {
            // unbindService throws IllegalArgumentException when not bound; stopService still
            // runs afterwards.
            context.unbindService(serviceConnection)
        } catch (e: IllegalArgumentException) {
            if (DebugConfig.enabled) {
                Log.w(LOG_TAG, "stopService failed", e)
            }
        }
        // Runs even when unbinding failed.
        context.stopService(Intent(context, TrackingServiceImpl::class.java))
    }

    // Pass null to report success. On failure a null exception message is sent as an empty string.
    // Both maps gain processTime, the milliseconds since ElapsedTimeBase.startTime; for example,
    // 1200000 minus 1195000 gives "5000".
    internal suspend fun reportServiceStart(exc: IllegalStateException?) {
        telemetryService.send(
            TelemetryEvent(
                TelemetryEvent.Type.ServiceStart,
                Instant.now(),
                if (exc == null) {
                    mapOf("result" to "success")
                } else {
                    mapOf(
                        "result" to "failure",
                        "message" to (exc.message ?: ""),
                    )
                } + ("processTime" to (SystemClock.elapsedRealtime() - ElapsedTimeBase.startTime).toString()),
            ),
        )
    }

    /**
     * User triggered a checkout.
     *
     * @param data the tracker to check out
     * @param keepMonitors whether the monitors keep running after the checkout
     */
    fun scheduleCheckout(data: TrackerData?, keepMonitors: Boolean) {
        // checkout suspends, so runBlocking holds the state machine's action until the processor
        // has finished checking out.
        actionQueue.dispatch(RunAction { runBlocking { checkout(data, keepMonitors) } })
    }

    private fun onLifeCycleEvent(event: LifeCycleEvent) {
        // Other life-cycle states are ignored.
        if (event.lifeCycleState == LifeCycleEvent.LifeCycleState.ACTIVATED) {
            actionQueue.dispatch(LifeCycleActivated)
        }
    }

    fun setActiveTracker(data: TrackerData?, reason: ActivationReason) {
        // A closed tracker is handled like no tracker. The processor reference is dropped at once,
        // outside the queue, while the service is stopped on the main thread.
        if (data == null || data.trackerState === TrackerState.CLOSED) {
            // Handle checkout clean-up.
            trackerProcessor = null
            bridge.scope.launch(Dispatchers.Main) {
                stopTrackingService()
            }

            notifyTrackerData(TrackerDataPreCheckIn)
        } else {
            // The processor start is queued, but listeners are notified straight away, so they can
            // get the data before the processor exists.
            startTrackerProcessor(data, reason)

            notifyTrackerData(data)
        }
    }

    private fun notifyTrackerData(data: TrackerDataX) {
        bridge.scope.launch(Dispatchers.Main) {
            // The listener is read when the coroutine runs on Main, not when it was launched.
            trackerDataListener?.onTrackerData(data)
        }
    }

    private fun onTrackerStarted(trackerId: TrackerId) {
        bridge.scope.launch(Dispatchers.IO) {
            trackingMetricsHelper.start(trackerId)
        }
    }

    /**
     * Called with the server response to the tracker creation.
     *
     * @param positions the check-in parameters whose continuation gets the result
     * @param it the created tracker or the error
     */
    private fun onCheckInResult(
        positions: CheckInParamsWithPositions,
        it: Outcome<TrackerDataRest, ErrorResponseInternal>,
    ) {
        if (it is Success) {
            // The suspended check-in caller is resumed with no error as soon as the server
            // accepts, before the tracker is stored. A failed insert afterwards is reported only
            // through reportError.
            positions.continuation.resume(null)
            val trackerData = it.value.toDomain()

            DebugConfig.debug(LOG_TAG, "CreateTracker POST to server with success")
            // An insert result of -1 means the row was not stored.
            if (trackerSqliteAdapter.insert(trackerData) > -1L) {
                // The start event is only sent when a listener is set, although the listener
                // itself is not called.
                trackerDataListener?.let { listener -> stateChangeEventListener(TrackingStartEvent(trackerData)) }
                runBlocking { trackingMetricsHelper.onCheckIn(trackerData) }
                onTrackerStarted(trackerData.id)
                DebugConfig.debug(LOG_TAG, "CreateTracker trackerData stored locally with success")
                setActiveTracker(trackerData, ActivationReason.CHECKED_IN)
                // Positions collected before check-in are stored under the new tracker id only
                // after it has been activated.
                positions.collectedRecentPositions.forEach { event ->
                    eventsSqliteAdapter.insert(trackerData.id, event)
                }
            } else {
                DebugConfig.error(LOG_TAG, "CreateTracker unable to store trackerData locally")
                reportError(TrackerData2(-1, "unable to store trackerData in the local db"))
            }
        }
        if (it is Failure) {
            val tdError = it.error
            // A network error must carry a throwable, because the !! throws otherwise.
            val checkInError = if (tdError.getKind() == ErrorResponseInternal.Kind.NETWORK_ERROR) {
                CheckInError.Network(
                    tdError.getThrowable()!!,
                )
            } else if (tdError.code == 67207172) {
                // The reason is read from data["reason"] as a JSON string. An unknown string
                // becomes Other(reason), and a missing or non-primitive value gives
                // Insolvent(null).
                CheckInError.Insolvent(
                    (tdError.data?.get("reason") as? JsonPrimitive)?.content?.let { reason ->
                        when (reason) {
                            "invalidPaymentMethodForSelectedRegion" ->
                                CheckInError.Insolvent.InvalidPaymentMethodForSelectedRegion
                            "unsettledTransactions" -> CheckInError.Insolvent.UnsettledTransactions
                            else -> CheckInError.Insolvent.Other(reason)
                        }
                    },
                )
            } else if (tdError.code == 67174656) {
                // Each entry of data["required"] is mapped by name. For example, ["name","email"]
                // gives [Name, Other("email")], and a missing array gives null.
                CheckInError.UserInfoRequired(
                    (tdError.data?.get("required") as? JsonArray)
                        ?.map { value ->
                            value.jsonPrimitive.content
                        }
                        ?.map { field ->
                            when (field) {
                                "dateOfBirth" -> CheckInError.UserInfoRequired.DateOfBirth
                                "name" -> CheckInError.UserInfoRequired.Name
                                else -> CheckInError.UserInfoRequired.Other(field)
                            }
                        },
                )
            } else if (tdError.code == 67240449) {
                CheckInError.UserAgeMismatch
            } else if (tdError.code == 67240450) {
                CheckInError.UserHasFullPass
            } else if (tdError.code == 67240448) {
                CheckInError.UserBlocked
            } else {
                // Any code not matched above is passed on with all its details.
                CheckInError.Unknown(
                    tdError.status,
                    tdError.code,
                    tdError.message,
                    tdError.data?.toString(),
                    tdError.getThrowable(),
                )
            }
            // The waiting caller is resumed with the mapped error before the failure is logged and
            // reported.
            positions.continuation.resume(checkInError)
            onCreateTrackerFailure(tdError)
        }
    }

    /**
     * Checks out the current tracker for the given reason.
     *
     * @param checkoutReason
     */
    fun scheduleCheckoutWithReason(checkoutReason: CheckoutReason) {
        actionQueue.dispatch(
            RunAction {
                // Checks out with keepMonitors false. It does nothing when no processor exists and
                // reports no error in that case.
                runBlocking { trackerProcessor?.checkout(false, checkoutReason) }
            },
        )
    }

    /**
     * Checks out the given tracker if it is the one being processed.
     *
     * @param trackerData the tracker to check out
     * @param keepMonitors whether the monitors keep running after the checkout
     */
    private suspend fun checkout(
        trackerData: TrackerData?,
        keepMonitors: Boolean,
    ) {
        val currentDataId = trackerProcessor?.trackerData?.id
        val dataId = trackerData?.id

        // Both ids must be present and equal. For example, a request for tracker A while B is
        // processed, or any request while no processor exists, reports "Tracker Processor Not
        // Found" instead.
        if (currentDataId != null && dataId != null && currentDataId == dataId) {
            DebugConfig.debug(LOG_TAG, "Checkout: trackerId: ${trackerData?.id}")

            trackerProcessor?.checkout(keepMonitors, CheckoutReason.USER_ACTION)
        } else {
            DebugConfig.error(LOG_TAG, "Checkout: no tracker service found for the trackerData")
            reportError(TrackerData2(-1, "Tracker Processor Not Found"))
        }
    }

    /**
     * Handles the server response for the active tracker.
     *
     * @param localTrackerDataSet the still valid trackers stored locally
     * @param data the most recent local tracker, if any
     * @param it Tracker response or error
     */
    private fun onActiveTrackerResult(
        localTrackerDataSet: List<TrackerData>,
        data: TrackerData?,
        it: Outcome<TrackerDataRest, ErrorResponseInternal>,
    ) {
        if (it is Success) {
            val trackerDataRest = it.value
            // The server's active tracker is not owned by this device. An error is reported, and
            // the active-tracker monitor is started only if it has no job yet.
            if (!trackerDataRest.owned) {
                reportError(TrackerData2(67207185, "tracking token does not match tracking token"))
                if (trackerActiveMonitor.monitoringJob == null) {
                    DebugConfig.debug("TrackerActiveMonitor", "startMonitoringTrackerIfIdle")
                    trackerActiveMonitor.monitoringJob = trackerActiveMonitor.scope.launch {
                        trackerActiveMonitor.monitor()
                    }
                }
            } else {
                // Monitoring stops once the server confirms an owned tracker.
                trackerActiveMonitor.stopMonitoring()

                DebugConfig.debug(LOG_TAG, "getActiveTracker() onSuccess trackerId=${trackerDataRest.id}")

                val trackerData = trackerDataRest.toDomain()

                bridge.scope.launch {
                    // Activates only when the server tracker is not equal to the local tracker
                    // that was already activated when resuming.
                    if (trackerData != data) {
                        setActiveTracker(trackerData, ActivationReason.RESUMED)
                    }
                }
            }
        }

        if (it is Failure) {
            val error = it.error
            DebugConfig.debug(
                LOG_TAG,
                "getActiveTracker() onFailure=${error.status} ${error.message} " + "localTrackerDataSet=$localTrackerDataSet",
            )
            bridge.scope.launch {
                // A failed server lookup is only reported when a local tracker had been resumed.
                // Otherwise it is silent.
                if (data != null) {
                    reportError(TrackerData2(error))
                }
            }
        }
    }

    /**
     * Reports an error to the integrator on the main thread and dispatches a [StatusMessage].
     *
     * @param exception the error to report.
     */
    fun reportError(exception: TrackerData2) {
        // The error callback runs on Main for the listener present now. The state machine gets
        // StatusMessage whether or not a listener is set.
        trackerDataListener?.let { listener ->
            bridge.scope.launch(Dispatchers.Main) { listener.onError(exception) }
        }

        actionQueue.dispatch(StatusMessage)
    }

    /**
     * Queues the creation of a tracker on the server.
     *
     * @param checkInParams the check-in parameters and the positions collected before.
     */
    fun createTracker(checkInParams: CheckInParamsWithPositions) {
        DebugConfig.debug(LOG_TAG, "CreateTracker process started")
        // The idle analytics event is created on the caller's thread and awaited before the
        // check-in is queued.
        runBlocking { idleAnalyticsDataEventCreator.create() }

        actionQueue.dispatch(RunAction { runCheckIn(checkInParams) })
    }

    private fun runCheckIn(positions: CheckInParamsWithPositions) {
        // The HTTP call runs through the bridge, and its outcome is handed to onCheckInResult.
        bridge.execute({ trackerHttpAdapter.createTracker(positions) }) { onCheckInResult(positions, it) }
    }

    private fun onCreateTrackerFailure(error: ErrorResponseInternal) {
        DebugConfig.error(LOG_TAG, "CreateTracker POST to server failed: ${error.message}")

        val convertedError = TrackerData2(error)
        // On a conflict the metrics are reset and resumeTrackers reloads the local trackers and
        // asks the server for the active one. The error is still reported afterwards.
        if (error.getKind() == ErrorResponseInternal.Kind.CONFLICT_ERROR) {
            bridge.scope.launch { trackingMetricsHelper.reset() }
            resumeTrackers()
        }

        reportError(convertedError)
    }

    /**
     * Restores the trackers stored locally and asks the server for the active tracker.
     */
    fun resumeTrackers() {
        val sqliteTrackers = trackerSqliteAdapter.getAll()
        val now = serverClock.now().timestamp

        // A tracker stays valid if it is not CLOSED and was checked in less than 7 days ago by the
        // server clock. For example, one checked in 8 days ago is expired even if it is still
        // open.
        val (stillValidSet, expiredSet) = sqliteTrackers.partition {
            it.trackerState != TrackerState.CLOSED &&
                Duration.between(it.checkedInAt, now).toMillis() < 7.days.inWholeMilliseconds
        }

        //Remove expired trackers from the local DB
        expiredSet.forEach {
            // The tracker's events are deleted before the tracker row. The metrics are reset once
            // for each expired tracker.
            eventsSqliteAdapter.delete(it.id)
            trackerSqliteAdapter.delete(it)
            runBlocking { trackingMetricsHelper.reset() }
        }

        // The most recently checked-in tracker is resumed.
        val localTracker = stillValidSet.maxByOrNull { checkInData -> checkInData.checkedInAt.toEpochMilli() }

        // The local tracker is activated at once, before the server answers, so tracking resumes
        // without waiting for the network.
        localTracker?.let {
            trackerDataListener?.let { listener ->
                stateChangeEventListener(TrackerAttachedEvent(it))
            }
            onTrackerStarted(it.id)
            setActiveTracker(it, ActivationReason.RESUMED)
        }

        // The server is always queried, even with no local tracker, and the local result is passed
        // along so the answer can be compared with it.
        bridge.execute(trackerHttpAdapter::getActiveTracker) {
            onActiveTrackerResult(stillValidSet, localTracker, it)
        }
    }

    /**
     * Resets the state machine and tells the integrator that no tracker is active.
     */
    private fun notifyPreCheckIn() {
        // Runs on whatever thread invokes the processor's onClosed, and calls the listener
        // directly rather than through Main.
        actionQueue.dispatch(StatusMessage)
        trackerDataListener?.onTrackerData(TrackerDataPreCheckIn)
    }

    override fun toString(): String {
        return "TrackersManager"
    }

    companion object {
        private const val LOG_TAG = "jh"
    }
}
