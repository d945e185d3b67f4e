/*
 * Defines a serializable tracking event tagged "motionData" that pairs a motion data window with
 * its computed features, stored under the keys "window" and "features" alongside the inherited
 * timestamp.
 */
package com.zalririx.sdk.internal.domains.events.motiondata

import com.zalririx.sdk.internal.ServerTime
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("motionData")
internal class MotionDataEvent : TrackingEvent {
    @SerialName("window")
    val window: MotionDataWindow
    @SerialName("features")
    val features: MotionDataFeatures

    /**
     * Source is fixed to APP, so callers supply only window, features and timestamp.
     */
    constructor(
        window: MotionDataWindow,
        features: MotionDataFeatures,
        timestamp: ServerTime
    ) : super(
        TrackingEventSource.APP,
        timestamp
    ) {
        this.window = window
        this.features = features
    }
}
