/*
 * Converts a tracker client option to and from a JSON object by hand, through JsonElement, so it
 * works only with kotlinx Json encoders and decoders. Only the idle-timer option is known, carried
 * as its duration in milliseconds. A null option is written as JSON null.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackingIdleTimerClientOption
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/**
 * Reads a tracker client option from its JSON object {"type": …, "value": …}. Options this client
 * does not know become null, so a tracker with newer options still decodes.
 */
object TrackerClientOptionSerializer : KSerializer<TrackerClientOption?> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun deserialize(decoder: Decoder): TrackerClientOption? {
        // Any element that is not an object, including JSON null, decodes to null. A decoder that
        // is not a JsonDecoder fails at this cast.
        val element = (decoder as JsonDecoder).decodeJsonElement() as? JsonObject ?: return null
        return when (element["type"]?.jsonPrimitive?.content) {
            "trackingIdleTimer" -> element["value"]?.jsonPrimitive?.longOrNull?.let {
                // A value that is absent or not a whole number gives null, as with "30s"; a value
                // of 30000 gives a 30-second timer.
                TrackingIdleTimerClientOption(Duration.ofMillis(it))
            }
            else -> null
        }
    }

    override fun serialize(encoder: Encoder, value: TrackerClientOption?) {
        val element = when (value) {
            is TrackingIdleTimerClientOption -> buildJsonObject {
                put("type", "trackingIdleTimer")
                // Written as whole milliseconds, the unit that deserialize reads back.
                put("value", value.trackingIdleTimer.toMillis())
            }
            // A JsonPrimitive built from a null string is JsonNull.
            null -> JsonPrimitive(null as String?)
        }
        (encoder as JsonEncoder).encodeJsonElement(element)
    }
}

typealias ClientOption = TrackerClientOption
