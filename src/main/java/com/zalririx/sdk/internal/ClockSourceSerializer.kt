/*
 * Maps ClockSource to and from fixed camel-case strings through one table, so encoding and
 * decoding use the same names.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.ClockSource
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Clock sources by wire name; an unknown name decodes to UNKNOWN. */
internal object ClockSourceSerializer : KSerializer<ClockSource> {
    /**
     * Each wire name should appear only once, because decoding takes the first match; serialize
     * fails in getValue for any constant missing from this table.
     */
    private val names = mapOf(
        ClockSource.CLIENT to "client",
        ClockSource.SERVER to "server",
        ClockSource.CLIENT_SERVER to "clientServer",
        ClockSource.CLIENT_SERVER_FIXED_OFFSET to "clientServerFixedOffset",
        ClockSource.UNKNOWN to "unknown",
    )

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ClockSource", PrimitiveKind.STRING)

    /**
     * For example, CLIENT_SERVER is written as "clientServer".
     */
    override fun serialize(encoder: Encoder, value: ClockSource) = encoder.encodeString(names.getValue(value))

    override fun deserialize(decoder: Decoder): ClockSource {
        val name = decoder.decodeString()
        // Searches the five entries by value; a name not in the table falls back to UNKNOWN
        // instead of throwing.
        return names.entries.firstOrNull { it.value == name }?.key ?: ClockSource.UNKNOWN
    }
}
