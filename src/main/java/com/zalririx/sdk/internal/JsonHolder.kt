/*
 * Holds one shared Json instance for the SDK's stored data. A private serializer writes
 * java.net.URL as its string and is registered contextually, so URL properties use it when they
 * are marked @Contextual.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.contextual
import java.net.URL

/** The Json the SDK stores its own data with; URLs are written as strings. */
internal object JsonHolder {
    val json: Json = Json {
        // Unknown keys are skipped, so data that carries extra fields still decodes instead of
        // failing.
        ignoreUnknownKeys = true
        serializersModule = SerializersModule {
            contextual(UrlSerializer)
        }
    }

    private object UrlSerializer : KSerializer<URL> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("URL", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: URL) = encoder.encodeString(value.toString())

        /**
         * The URL constructor throws MalformedURLException for a string it cannot parse, and that
         * exception propagates as the decoding failure.
         */
        override fun deserialize(decoder: Decoder): URL = URL(decoder.decodeString())
    }
}
