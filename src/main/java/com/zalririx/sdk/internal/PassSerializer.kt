/*
 * Converts a journey's pass list by dispatching each element on its "type" string to a
 * JourneyV3Rest pass serializer. It works only with the JSON format, because both directions cast
 * to JsonDecoder or JsonEncoder. serializerFor is the single table of known types, and a type
 * missing from it is dropped both ways.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.internal.adapters.https.model.JourneyV3Rest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/**
 * Reads the passes of a journey by their "type" tag. Pass types this client does not know are
 * left out, so a journey with newer pass types still decodes.
 */
internal object PassSerializer : KSerializer<List<JourneyV3.Pass>> {
    override val descriptor: SerialDescriptor = ListSerializer(JsonElement.serializer()).descriptor

    private fun serializerFor(type: String?): KSerializer<out JourneyV3.Pass>? = when (type) {
        JourneyV3Rest.Pass.SwissPass.TYPE -> JourneyV3Rest.Pass.SwissPass.serializer()
        JourneyV3Rest.Pass.HalfFare.TYPE -> JourneyV3Rest.Pass.HalfFare.serializer()
        JourneyV3Rest.Pass.Zones.TYPE -> JourneyV3Rest.Pass.Zones.serializer()
        JourneyV3Rest.Pass.VvvCard.TYPE -> JourneyV3Rest.Pass.VvvCard.serializer()
        JourneyV3Rest.Pass.Tariff.TYPE -> JourneyV3Rest.Pass.Tariff.serializer()
        JourneyV3Rest.Pass.Generic.TYPE -> JourneyV3Rest.Pass.Generic.serializer()
        else -> null
    }

    override fun deserialize(decoder: Decoder): List<JourneyV3.Pass> {
        val json = (decoder as JsonDecoder).json
        // A value that is not an array, such as null or an object, gives an empty list rather than
        // an error.
        val array = decoder.decodeJsonElement() as? JsonArray ?: return emptyList()
        return array.mapNotNull { element ->
            val type = (element as? JsonObject)?.get("type")?.jsonPrimitive?.content
            serializerFor(type)?.let { json.decodeFromJsonElement(it, element) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: List<JourneyV3.Pass>) {
        val json = (encoder as JsonEncoder).json
        val elements = value.mapNotNull { pass ->
            val serializer = serializerFor(pass.type) as KSerializer<JourneyV3.Pass>? ?: return@mapNotNull null
            val fields = json.encodeToJsonElement(serializer, pass) as JsonObject
            // The "type" tag is re-added so that deserialize can read the array back. Since it
            // comes last in the map sum, it overrides any "type" field the generated serializer
            // already wrote.
            JsonObject(fields + ("type" to JsonPrimitive(pass.type)))
        }
        encoder.encodeJsonElement(JsonArray(elements))
    }
}
