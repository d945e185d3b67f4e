/*
 * Decides from a stream of position updates whether the device has left a permitted area, and
 * reports the verdict through the listener in the owner's state. Events are dropped while a recent
 * out-of-area verdict holds, or when they are too close in distance or time to the last accepted
 * one. An accepted event becomes the new baseline and is tested against the polygon's exterior and
 * holes. An inside position clears the outside count and reports false. Three outside positions
 * with no inside one between them report true and pause checking.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlin.math.abs

internal class OutOfCommunityDetector(owner: OutOfCommunityOwner) : PositionEventListener {
    private val owner = owner

    override fun accuracyLevel(): PositioningAccuracyLevel = PositioningAccuracyLevel.BALANCED

    override fun onPositionEvent(event: PositionEvent) {
        val ongoingPermitRecord = owner.state
        // The pause lasts 300000 ms (5 minutes) after pausedAt. For example, a pause set 4 minutes
        // ago ignores the event, while one set 6 minutes ago lets it through.
        if (ongoingPermitRecord.pausedAt?.let { it.durationTo(Instant.now()).toMillis() <= 300000L } == true) {
            DebugConfig.log("OutOfCommunityDetector", "Position ignored: computation paused")
            return
        }

        val lastPositionHolder = ongoingPermitRecord.lastPositionHolder
        val previousPosition: PositionEvent? = lastPositionHolder.position
        if (previousPosition != null) {
            // The negated comparison also filters a NaN distance, because NaN >= 2.0 is false.
            if (!(previousPosition.distanceBetween(event) >= 2.0f)) {
                DebugConfig.log("OutOfCommunityDetector", "Position filtered: too similar")
                return
            }
            // abs makes the gap independent of order, so an event 10 s older than the stored one
            // still passes.
            val timeSinceLastPosition = abs(Duration.between(event.timestamp, previousPosition.timestamp).toMillis())
            if (timeSinceLastPosition < 10000L) {
                DebugConfig.log("OutOfCommunityDetector", "Position filtered: too similar")
                return
            }
        }
        // The event is stored only after passing both filters, so filtered events never become the
        // comparison baseline.
        lastPositionHolder.position = event

        val area = ongoingPermitRecord.area
        val position = event.position
        // coordinates() is read as longitude first, then latitude.
        val longitude = position.coordinates()[0]
        val latitude = position.coordinates()[1]
        Coordinates(Longitude(longitude), Latitude(latitude))
        val point = PlanePoint(longitude, latitude)
        if (area.polygon.exterior.contains(point)) {
            // A point inside the exterior but within any hole counts as outside.
            val isInHole = !area.polygon.holes.none { it.contains(point) }
            if (!isInHole) {
                DebugConfig.log("OutOfCommunityDetector", "Position contained in the polygon")
                ongoingPermitRecord.outsidePositions.clear()
                ongoingPermitRecord.outOfCommunityListener.invoke(false)
                return
            }
        }

        DebugConfig.log("OutOfCommunityDetector", "Position outside of the polygon")
        ongoingPermitRecord.outsidePositions.add(event)
        // Any inside position clears outsidePositions, so the count covers only outside positions
        // since the last inside one or the last verdict.
        if (ongoingPermitRecord.outsidePositions.size >= 3) {
            DebugConfig.log("OutOfCommunityDetector", "3 positions were received which are outside of the polygon")
            ongoingPermitRecord.outsidePositions.clear()
            ongoingPermitRecord.pausedAt = Instant.now()
            ongoingPermitRecord.outOfCommunityListener.invoke(true)
            return
        }
    }
}
