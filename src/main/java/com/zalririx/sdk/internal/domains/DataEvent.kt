/*
 * Wraps an arbitrary JSON payload, tagged by a subtype string, as a tracking event whose source
 * and timestamp go to the superclass constructor.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.ServerTime
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
@SerialName("data")
internal class DataEvent : TrackingEvent {
    @SerialName("subtype") val subtype: String
    @SerialName("data") val data: JsonElement
    constructor(subtype: String, data: JsonElement, source: TrackingEventSource, timestamp: ServerTime) : super(source, timestamp) {
        this.subtype = subtype
        this.data = data
    }

    /**
     * Leaves source and timestamp out of the text.
     */
    override fun toString(): String {
        return "DataEvent(subtype='$subtype', data=$data)"
    }
}
