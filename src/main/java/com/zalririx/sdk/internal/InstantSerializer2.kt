package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/** The ISO-8601 form the server writes, e.g. "2024-01-31T12:00:00.000Z". */
internal const val InstantFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

/**
 * ISO-8601 instants with any number of fraction digits and a "Z" or an offset; written in UTC.
 */
internal object InstantSerializer2 : KSerializer<Instant> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Instant2", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Instant) =
        encoder.encodeString(DateTimeFormatter.ISO_INSTANT.format(java.time.Instant.ofEpochMilli(value.toEpochMilli())))

    override fun deserialize(decoder: Decoder): Instant =
        Instant.ofEpochMilli(OffsetDateTime.parse(decoder.decodeString()).toInstant().toEpochMilli())
}
