/*
 * Records activity-recognition confidences as a serializable tracking event named "activity". A
 * caller builds the event with a source and server time, then passes one or more DetectedActivity
 * results to setActivity. That method stores each confidence in the field matching its type. The
 * fields start at 0 and change only through setActivity, so a type that is never reported is
 * written as 0.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.ServerTime
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.google.android.gms.location.DetectedActivity
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("activity")
internal class ActivityEvent : TrackingEvent {

    constructor(source: TrackingEventSource, timestamp: ServerTime) : super(source, timestamp)

    // Confidence values are always written, even when they are still 0
    @SerialName("inVehicle")
    @EncodeDefault
    var inVehicle = 0
        private set

    @SerialName("onBicycle")
    @EncodeDefault
    var onBicycle = 0
        private set

    @SerialName("onFoot")
    @EncodeDefault
    var onFoot = 0
        private set

    @SerialName("walking")
    @EncodeDefault
    var walking = 0
        private set

    @SerialName("running")
    @EncodeDefault
    var running = 0
        private set

    @SerialName("still")
    @EncodeDefault
    var still = 0
        private set

    @SerialName("unknown")
    @EncodeDefault
    var unknown = 0
        private set

    /**
     * Each call sets a single field, and a repeated type overwrites the earlier confidence:
     * WALKING 40 followed by WALKING 70 leaves walking at 70.
     */
    fun setActivity(detectedActivity: DetectedActivity) {
        val type: Int = detectedActivity.type
        val confidence: Int = detectedActivity.confidence
        when (type) {
            DetectedActivity.IN_VEHICLE -> inVehicle = confidence
            DetectedActivity.ON_BICYCLE -> onBicycle = confidence
            DetectedActivity.ON_FOOT -> onFoot = confidence
            DetectedActivity.WALKING -> walking = confidence
            DetectedActivity.RUNNING -> running = confidence
            DetectedActivity.STILL -> still = confidence
            DetectedActivity.UNKNOWN -> unknown = confidence
            // TILTING, like any type not listed, leaves every field unchanged.
            DetectedActivity.TILTING -> {}
        }
    }
}
