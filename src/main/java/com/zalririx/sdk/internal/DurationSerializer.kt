/*
 * Writes a Duration as a bare JSON long of milliseconds and rebuilds it with Duration.ofMillis.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A duration as a number of milliseconds. */
internal object DurationSerializer : KSerializer<Duration> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Duration", PrimitiveKind.LONG)

    /**
     * Only whole milliseconds survive the trip: a duration whose toMillis gives 1500 is written as
     * 1500 and read back as ofMillis(1500).
     */
    override fun serialize(encoder: Encoder, value: Duration) = encoder.encodeLong(value.toMillis())

    override fun deserialize(decoder: Decoder): Duration = Duration.ofMillis(decoder.decodeLong())
}
