/*
 * Records an app lifecycle transition as a tracking event serialized under "lifeCycle", with its
 * source always set to APP and its state written under the key "state" using the lowercase names
 * given below.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.ServerTime
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("lifeCycle")
internal class LifeCycleEvent : TrackingEvent {
    @SerialName("state") val lifeCycleState: LifeCycleState
    constructor(lifeCycleState: LifeCycleState, timestamp: ServerTime) : super(TrackingEventSource.APP, timestamp) {
        this.lifeCycleState = lifeCycleState
    }

    @Serializable
    internal enum class LifeCycleState {
        @SerialName("activated") ACTIVATED,
        @SerialName("passivated") PASSIVATED,
        @SerialName("started") STARTED,
        @SerialName("crashed") CRASHED,
    }

    /**
     * Shows only the state, so the source and timestamp held by the base are left out of the text.
     */
    override fun toString(): String {
        return "LifeCycleEvent(lifeCycleState=$lifeCycleState)"
    }
}
