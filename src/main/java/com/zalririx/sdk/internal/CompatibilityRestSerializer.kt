/*
 * Encodes CompatibilityRest as lowercase strings and decodes leniently, so an unexpected value
 * maps to a constant instead of failing the surrounding parse.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The server's verdict on this client version; an unknown value decodes to UNKNOWN, and one that
 * can't be read at all to ERROR.
 */
internal object CompatibilityRestSerializer : KSerializer<CompatibilityRest> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("CompatibilityRest", PrimitiveKind.STRING)

    /**
     * The when is used as an expression and must be exhaustive, so adding a constant to the enum
     * requires a wire name here.
     */
    override fun serialize(encoder: Encoder, value: CompatibilityRest) =
        encoder.encodeString(
            when (value) {
                CompatibilityRest.LATEST -> "latest"
                CompatibilityRest.OLD -> "old"
                CompatibilityRest.UNSUPPORTED -> "unsupported"
                CompatibilityRest.UNKNOWN -> "unknown"
                CompatibilityRest.ERROR -> "error"
            }
        )

    override fun deserialize(decoder: Decoder): CompatibilityRest =
        try {
            // Only three names are matched; any other string, including "unknown" and "error",
            // decodes to UNKNOWN.
            when (decoder.decodeString()) {
                "latest" -> CompatibilityRest.LATEST
                "old" -> CompatibilityRest.OLD
                "unsupported" -> CompatibilityRest.UNSUPPORTED
                else -> CompatibilityRest.UNKNOWN
            }
        } catch (e: IllegalArgumentException) {
            // Reached when reading the string throws IllegalArgumentException;
            // kotlinx.serialization's SerializationException extends it, so malformed input lands
            // here.
            CompatibilityRest.ERROR
        }
}
