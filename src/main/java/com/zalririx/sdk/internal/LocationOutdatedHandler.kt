/*
 * Records every incoming position event and restarts the manager's location-outdated check each
 * time. For each event it cancels the previous check job and timer, reschedules the timer for now
 * plus timeoutMillis, launches checkLocationOutdated on the main dispatcher, then emits the
 * LocationOutdated warning.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlinx.coroutines.launch

internal class LocationOutdatedHandler(
    val trackingEventBuffer: DataEventSink,
    val locationOutdatedManager: LocationOutdatedManager
) : PositionEventListener<PositionEvent> {

    /**
     * Starts at HIGH; getAccuracyLevel returns whatever value is current.
     */
    var level: PositioningAccuracyLevel = PositioningAccuracyLevel.HIGH

    override fun getAccuracyLevel(): PositioningAccuracyLevel = level

    override fun onPositionEvent(positionEvent: PositionEvent) {
        trackingEventBuffer.record(positionEvent)

        // Cancelling first leaves at most one pending check after each event.
        locationOutdatedManager.locationJob?.cancel()
        locationOutdatedManager.timer.cancel()
        locationOutdatedManager.timer.schedule(
            Instant.now().add(Duration.ofMillis(locationOutdatedManager.timeoutMillis))
        )

        locationOutdatedManager.locationJob = locationOutdatedManager.scope.launch(
            locationOutdatedManager.dispatcherProvider.main
        ) { locationOutdatedManager.checkLocationOutdated() }

        locationOutdatedManager.eventSink.emit(setOf(JourneyTracking.Warning.LocationOutdated))
    }
}
