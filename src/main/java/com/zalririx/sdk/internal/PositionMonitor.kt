/*
 * Manages device position updates for a set of listeners. The first listener to arrive attaches
 * status and position callbacks to a provider. Every add or remove recomputes the accuracy level
 * as the heaviest one any listener needs, and the last removal stops updates and releases the
 * provider. Incoming positions pass through onPositionReceived, which filters mocked locations,
 * notifies listeners, updates the provider status, may refresh the accuracy strategy and finally
 * hands the position to the strategy handler. A callback installed on the handler factory lets the
 * provider be swapped at runtime, and updates start only when station lookup is enabled and the
 * provider has permission.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName
import com.zalririx.sdk.internal.MonitorType
import com.zalririx.sdk.internal.PositionProvider
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.Tracking
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.TrackingIdle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class PositionMonitor(
    private val positionProviderFactory: PositionProviderFactory,
    private val serverClock: ServerClock,
    private val locationVerifier: LocationVerifier,
    private val stationLookupInformer: StationLookupInformer,
    private val journeyStateInformer: JourneyStateInformer,
    private val positionStrategyHandlerFactory: PositionStrategyHandlerFactory,
    private val telemetryService: TelemetryService,
    private val sdkScope: CoroutineScope,
    private val stateChangeEventListener: (Any) -> Unit
) : TrackingEventSource2 {
    override val type = MonitorType.POSITION

    /**
     * Must be assigned before the first listener is added during a Tracking or TrackingIdle
     * journey, because addListener calls it then and an unassigned value throws.
     */
    lateinit var backgroundHighAccuracyStrategyName: () -> BackgroundHighAccuracyStrategyName
    /**
     * Receives the location-count and error diagnostics; while it is null those events are
     * dropped.
     */
    var eventSink: DataEventSink? = null

    /**
     * The coroutine that refreshes the strategy and requests updates. Each startLocationJob
     * replaces it, and it is cleared on stop or completion.
     */
    private var locationJob: Job? = null
    /**
     * Creates the AccuracyStrategy instances from background strategy names, both in init and when
     * addListener finds a different name.
     */
    private val strategyFactory = BackgroundStrategyFactory(this)

    // Provider and Position Strategies
    private var strategy: PositionStrategyType
    /**
     * Kept in step with positionProvider; switchProviderType compares against it to ignore
     * requests for the type already in use.
     */
    private var providerType: PositionProviderType
    private var positionProvider: PositionProvider
    private var positionStrategyHandler: PositionProviderStrategyBase
    /**
     * Refreshed before each update request and when a tracking position is too inaccurate, and
     * stopped in stopLocationUpdates.
     */
    private var positionStrategy: AccuracyStrategy

    /**
     * The level passed to requestUpdates: the heaviest one any listener needs, with BALANCED as
     * the floor.
     */
    private var accuracyLevel: PositioningAccuracyLevel = PositioningAccuracyLevel.BALANCED
    private val statusListeners = mutableSetOf<PositionProviderStatusListener>()
    private val resolvableExceptionListeners = mutableSetOf<PositionResolvableExceptionListener>()
    /**
     * Although the set is synchronized, addListener and removeListener also lock it, so the size
     * check and the start or stop decision see one consistent state.
     */
    private val listeners: MutableSet<PositionEventListener<PositionEvent>> =
        Collections.synchronizedSet(HashSet<PositionEventListener<PositionEvent>>())
    /**
     * Starts as DISABLED; setProviderStatus notifies listeners only when this value changes.
     */
    private var providerStatus: PositionProviderStatus = PositionProviderStatus.DISABLED
    /**
     * Holds the wall-clock second of the last position; onPositionReceived briefly reuses it for
     * the interval before writing the new time back.
     */
    private var lastPositionTimeSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    /**
     * When true, every position in a batch is delivered; otherwise only the newest one is.
     */
    private val deliverAllPositions = AtomicBoolean(false)
    private val isStarted = AtomicBoolean(false)
    private val positionStatusCallback: (PositionProviderStatus) -> Unit = { status ->
        setProviderStatus(status)
    }

    init {
        // Lets the strategy handler ask this monitor to swap providers; a null type fails the
        // non-null assertion.
        positionStrategyHandlerFactory.switchPositionProviderTypeCallback = object : SwitchPositionProviderTypeCallback {
            override fun switchProviderType(newProviderType: PositionProviderType?) {
                this@PositionMonitor.switchProviderType(newProviderType!!)
            }
        }
        // Construction sets FUSED here, so the MIXED branch below is not taken and the handler
        // starts as DefaultPositionStrategyHandler.
        strategy = PositionStrategyType.FUSED
        providerType = strategy.providerType
        // Construction fails if the factory returns null for the initial provider type.
        positionProvider = positionProviderFactory.create(providerType)!!
        positionStrategyHandler = when (strategy) {
            // The MIXED handler reuses the factory's sink, config, clock, scope and the switch
            // callback set above, so that callback must be installed first.
            PositionStrategyType.MIXED -> MixedPositionProvider(
                positionStrategyHandlerFactory.eventSink,
                positionStrategyHandlerFactory.strategyConfig,
                positionStrategyHandlerFactory.serverClock,
                positionStrategyHandlerFactory.sdkScope,
                positionStrategyHandlerFactory.switchPositionProviderTypeCallback
            )
            else -> DefaultPositionStrategyHandler()
        }

        // Starts from the default background strategy; addListener may replace it once a journey
        // is tracking.
        val backgroundStrategyName = BackgroundHighAccuracyStrategyName.default
        positionStrategy = strategyFactory.create(backgroundStrategyName)
        accuracyLevel = PositioningAccuracyLevel.BALANCED
    }

    /**
     * A duplicate listener is ignored entirely. Only the first listener wires the callbacks and
     * may switch the strategy. Every new listener raises accuracyLevel to the current maximum and
     * restarts the location job.
     */
    fun addListener(listener: PositionEventListener<PositionEvent>) {
        synchronized(listeners) {
            if (listeners.add(listener)) {
                if (listeners.size == 1) {
                    // Runs only on the change from empty to one listener, so the callbacks are
                    // attached once per monitoring session.
                    startStatusListener2()

                    val journeyState = journeyStateInformer.currentState
                    // During an active journey the configured background high-accuracy strategy
                    // replaces the current one, which is recreated only if its name differs.
                    if ((journeyState is Tracking) || (journeyState is TrackingIdle)) {
                        val backgroundHighAccuracyStrategyName = backgroundHighAccuracyStrategyName()

                        if (positionStrategy.strategyName() != backgroundHighAccuracyStrategyName) {
                            positionStrategy = strategyFactory.create(backgroundHighAccuracyStrategyName)
                        }
                    }
                    attachPositionsListener()
                }
                accuracyLevel = highestRequiredAccuracy()
                startMonitoring()
            }
        }
    }

    private fun attachPositionsListener() {
        // The provider delivers batches here. A batch with more than one position first reports
        // its count and the milliseconds from its first to its last timestamp. For example, stamps
        // of 10000, 12000 and 15000 ms give count 3 and timeSpan 5000.
        positionProvider.setPositionsListener { positions: List<PositionEvent> ->
            DebugConfig.debug("qb", "PositionMonitor: positionsCallback()")

            positions.takeIf { it.size > 1 }?.let { location ->
                eventSink?.send(
                    DataEvent(
                        "location-count",
                        buildJsonObject {
                            put("count", location.size)
                            put(
                                "timeSpan",
                                location.last().timestamp.toEpochMilli() -
                                    location.first().timestamp.toEpochMilli()
                            )
                        },
                        TrackingEventSource.APP,
                        serverClock.now()
                    )
                )
            }

            if (deliverAllPositions.get()) {
                positions.forEach { eventPosition ->
                    onPositionReceived(eventPosition)
                }
            } else {
                // Only the newest position is used; an empty batch just logs a warning.
                positions.let { position ->
                    position.lastOrNull()?.let { onPositionReceived(it) }
                        ?: DebugConfig.warn(
                            "qb",
                            "PositionMonitor: lastLocation was null"
                        )
                }
            }

        }
    }

    /**
     * Removing an unknown listener does nothing. The last removal stops updates and releases the
     * provider. Otherwise the level is lowered, and monitoring restarted, only when the remaining
     * listeners need less weight; it is never raised here.
     */
    fun removeListener(listener: PositionEventListener<PositionEvent>) {
        DebugConfig.debug( "qb","unregister() listener=${listener.hashCode()} containing ${listeners.size} elements")

        synchronized(listeners) {
            if (listeners.remove(listener)) {
                if (listeners.isEmpty()) {
                    stopPositionMonitor()
                } else {
                    val required: PositioningAccuracyLevel = highestRequiredAccuracy()

                    if (required.weight < accuracyLevel.weight) {
                        accuracyLevel = required
                        startMonitoring()
                    }
                }
            }
        }
    }

    /**
     * Copies the listeners' levels under the lock and picks the heaviest, starting from BALANCED,
     * so an empty set yields BALANCED.
     */
    internal fun highestRequiredAccuracy(): PositioningAccuracyLevel {
        synchronized(listeners) {
            val accuracies: List<PositioningAccuracyLevel> =
                ArrayList(listeners.map { it.getAccuracyLevel() })
            return maxBy(PositioningAccuracyLevel.BALANCED, accuracies) { it.weight }
        }
    }

    /**
     * An argument that is not a PositionEventListener, including null, throws before the set
     * changes.
     */
    override fun addListenerObject(p: Any?) {
        p as PositionEventListener<PositionEvent>;
        addListener(p)
    }

    override fun removeListenerObject(p: PositionConsumer?) {
        p as PositionEventListener<PositionEvent>;
        removeListener(p)
    }

    /**
     * Empties the set and always stops and releases the provider, even if the set was already
     * empty.
     */
    override fun clearListeners() {
        synchronized(listeners) {
            listeners.clear()
        }
        stopPositionMonitor()
    }

    /**
     * With a positive delay the start runs later on sdkScope and the caller returns at once; zero
     * or a negative value starts synchronously. Either way the level comes from the listeners
     * present when the start runs.
     */
    fun scheduleStart(delayMillis: Long) {
        if (delayMillis > 0) {
            sdkScope.launch {
                delay(delayMillis)
                accuracyLevel = highestRequiredAccuracy()
                startMonitoring()
            }
        } else {
            accuracyLevel = highestRequiredAccuracy()
            startMonitoring()
        }
    }

    /**
     * Switch to a new position provider type.
     *
     * @param newProviderType The new provider type.
     */
    fun switchProviderType(newProviderType: PositionProviderType) {
        // A request for the current type is ignored, and if the factory returns null the current
        // provider keeps running.
        if (providerType == newProviderType) {
            return
        }
        positionProviderFactory.create(newProviderType)?.let { newProvider ->
            stopLocationUpdates()
            positionProvider.release()
            val hasListeners = listeners.isNotEmpty()
            synchronized(this) {
                positionProvider = newProvider
                providerType = newProviderType
                // Rebinds the callbacks to the new provider, attaching the position callback only
                // when listeners exist, and restarts the job without the lookup and permission
                // checks in startMonitoring.
                startStatusListener2()
                if (hasListeners) attachPositionsListener()
                startLocationJob()
            }
        }
    }

    /**
     * Can only raise the level: a heavier requirement is adopted, a lighter one keeps the current
     * level. Monitoring restarts in both cases.
     */
    fun refreshAccuracyLevel() {
        accuracyLevel = highestRequiredAccuracy().let {
            if (accuracyLevel.weight < it.weight) it else accuracyLevel
        }
        startMonitoring()
    }

    /**
     * Sends an error event when a sink is set, then tries up to four times, 15 s apart, to deliver
     * the provider's last known location.
     */
    fun reportFailure(exception: LocationProviderException, attempt: Int) {
        eventSink?.send(
            DataEvent(
                "error",
                buildJsonObject {
                    put("type", "position monitor failure")
                    put("exception", exception::class.simpleName)
                    put("message", exception.errorMessage)
                    put("attempt", attempt)
                },
                TrackingEventSource.APP,
                serverClock.now()
            )
        )
        sdkScope.launch {
            // retry until the last known location could be delivered
            repeatWithDelay(4) {
                // An attempt succeeds when collecting the last-location flow finishes without
                // throwing, even if it emitted no position; an exception makes it retry.
                runCatching {
                    positionProvider.getLastLocation()
                        .collectLatest {
                            it.firstOrNull()?.let { position -> onPositionReceived(position) }
                        }
                }.isSuccess
            }
        }
    }

    /**
     * Stops at the first true result. After each false result it waits 15 s, including after the
     * last one, so four failures call at 0, 15, 30 and 45 s and return at 60 s.
     */
    private suspend fun repeatWithDelay(times: Int, operation: suspend (attempt: Int) -> Boolean) {
        repeat(times) { attempt ->
            if (operation(attempt)) return
            delay(15000L)
        }
    }

    private fun onPositionReceived(event: PositionEvent) {
        // Temporarily holds the seconds since the previous position for the log line; for example,
        // a previous stamp of 1000 and a current time of 1030 log an interval of 30.
        lastPositionTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) -
                lastPositionTimeSeconds
        DebugConfig.info(
            "qb",
            String.format(
                "Received position: (%s, %s, %.0f, %s), interval: %d seconds, level: <%s>",
                event.latitude,
                event.longitude,
                event.accuracy,
                event.provider,
                lastPositionTimeSeconds,
                accuracyLevel.toString()
            )
        )
        // Restores an absolute time so the next interval is measured from this position.
        lastPositionTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // When mock locations are both allowed and required, a real position is dropped without
        // touching listeners, status or the handler.
        if (locationVerifier.mockLocationsOnly && locationVerifier.mockLocationsAllowed && !event.isLocationMocked()) {
            return
        }
        // Real positions always pass here; mocked ones pass only when mock locations are allowed.
        if (!event.isLocationMocked() || (event.isLocationMocked() && locationVerifier.mockLocationsAllowed)) {
            // Notifies from a copy, so changes to the set during callbacks do not affect this
            // round.
            for (listener in ArrayList(listeners)) listener?.onPositionEvent(event)
            setProviderStatus(PositionProviderStatus.ENABLED)
            // The local copy keeps the level used for the threshold fixed even if the field
            // changes meanwhile.
            val accuracyLevel = accuracyLevel
            // also refresh monitor, if position accuracy is below threshold
            val journeyState = journeyStateInformer.currentState

            // HIGH is excluded here, so the threshold is always 1000 m: during tracking, an
            // accuracy of 1500 refreshes the strategy and one of 800 does not.
            if (accuracyLevel != PositioningAccuracyLevel.HIGH && ((journeyState is Tracking) || (journeyState is TrackingIdle))) {
                val thresholdInMeters = when (accuracyLevel) {
                    PositioningAccuracyLevel.HIGH -> 200.0f
                    else -> 1000.0f
                }
                if (event.accuracy > thresholdInMeters) {
                    positionStrategy.refresh()
                }
            }
        } else {
            // DON'T process the mocked position, but send a ResolutionRequired-Event
            DebugConfig.warn("qb", "PositionMonitor: newPositionReceived() from mock provider, will be ignored!")
            // A mocked position, when mocks are not allowed, reports the location as unavailable
            // and requires resolution, but the handler below still receives it.
            stateChangeEventListener(LocationUnavailableEvent)
            setProviderStatus(PositionProviderStatus.RESOLUTION_REQUIRED)
        }

        // Runs for every position that the mock-only check did not drop, after listeners and
        // status have been updated.
        positionStrategyHandler.handlePosition(event, providerType)
    }

    /**
     * Repeated statuses are swallowed, so listeners see only transitions; they are called while
     * the statusListeners lock is held.
     */
    private fun setProviderStatus(status: PositionProviderStatus) {
        if (providerStatus != status) {
            providerStatus = status
            synchronized(statusListeners) {
                statusListeners.forEach { it.onStatusChanged(status) }
            }
        }
    }

    fun addStatusListener(listener: PositionProviderStatusListener) {
        synchronized(statusListeners) { statusListeners.add(listener) }
    }

    fun addResolvableExceptionListener(listener: PositionResolvableExceptionListener) {
        synchronized(resolvableExceptionListeners) { resolvableExceptionListeners.add(listener) }
    }

    /**
     * Cancels any running job so only one refresh-and-request runs at a time. The completion
     * handler clears the field only if it still points to this job, so a newer job is kept.
     */
    @Synchronized
    private fun startLocationJob() {
        locationJob?.cancel()
        locationJob = sdkScope.launch {
            positionStrategy.refresh()
            positionProvider.requestUpdates(accuracyLevel)
        }.apply {
            invokeOnCompletion {
                // Clear the reference only if it still points to this job
                if (locationJob === this) locationJob = null
            }
        }
    }

    /**
     * When station lookup is off, it only reports a lookup-disabled stations update. Without
     * permission it sets NO_PERMISSION and returns. Only after both checks does it start the
     * location job.
     */
    private fun startMonitoring() {
        synchronized(this) {
            if (!stationLookupInformer.isEnabled()) {
                DebugConfig.debug("qb", "start requested, but ignoring because station lookup is disabled")
                stateChangeEventListener(StationsUpdatedEvent(StationLookupDisabledState))
                return
            }

            val hasPermission = positionProvider.hasPermission()
            if (!hasPermission) {
                setProviderStatus(PositionProviderStatus.NO_PERMISSION)
            }
            if (!hasPermission) {
                DebugConfig.debug("qb", "PositionMonitor: START -> !checkPermission()")
                return
            }

            startLocationJob()
        }
    }

    /**
     * Same checks as startMonitoring, but silent when lookup is off; once passed, provider status
     * changes flow into setProviderStatus.
     */
    private fun startStatusListener2() {
        if (!stationLookupInformer.isEnabled()) {
            DebugConfig.debug("qb", "startStatusListener requested, but ignoring because lookup is not enabled")
            return
        }

        val hasPermission = positionProvider.hasPermission()
        if (!hasPermission) {
            setProviderStatus(PositionProviderStatus.NO_PERMISSION)
        }
        if (!hasPermission) {
            return
        }

        positionProvider.setStatusListener { status: PositionProviderStatus -> setProviderStatus(status) }
        DebugConfig.debug("qb", "PositionMonitor: startStatusListener() locationStatusListener=${null}")
    }

    /**
     * The strategy stops asynchronously on sdkScope while provider updates stop at once. The level
     * is then recomputed from the remaining listeners, so it is BALANCED when none remain.
     */
    fun stopLocationUpdates() {
        synchronized(this) {
            locationJob?.cancel()
            locationJob = null
            sdkScope.launch { positionStrategy.stop() }
            positionProvider.stopUpdates()
            setProviderStatus(PositionProviderStatus.DISABLED)
        }
        accuracyLevel = highestRequiredAccuracy()
        DebugConfig.debug("qb", "PositionMonitor: STOP | Accuracy: $accuracyLevel")
    }

    /**
     * Unlike stopLocationUpdates, this also releases the provider; it runs when the last listener
     * leaves or the listeners are cleared.
     */
    fun stopPositionMonitor() {
        DebugConfig.debug("qb", "PositionMonitor: stopPositionMonitor")
        stopLocationUpdates()
        positionProvider.release()
    }

    private companion object {
        const val INITIAL_WEIGHT = 0

        /**
         * Returns initial unless some level weighs strictly more, so BALANCED is kept when every
         * listener needs less or the same.
         */
        private fun maxBy(
            initial: PositioningAccuracyLevel,
            accuracies: List<PositioningAccuracyLevel>,
            selector: (PositioningAccuracyLevel) -> Int
        ): PositioningAccuracyLevel {
            var accuracyMax = initial.weight
            var max = initial
            for (it in accuracies) {
                val v = selector(it)
                // Strict greater-than keeps the first of equal weights, so the initial value wins
                // a tie.
                if (v > accuracyMax) {
                    accuracyMax = v
                    max = it
                }
            }
            return max
        }
    }
}
