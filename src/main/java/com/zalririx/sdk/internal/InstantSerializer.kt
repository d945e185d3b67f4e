/*
 * Converts Instant values to and from UTC timestamp strings with millisecond precision. One shared
 * SimpleDateFormat does both directions, and each use is wrapped in synchronized on that formatter
 * because SimpleDateFormat is not thread-safe.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object InstantSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Instant) =
        encoder.encodeString(synchronized(dateFormat) { dateFormat.format(Date(value.toEpochMilli())) })

    override fun deserialize(decoder: Decoder): Instant = decoder.parseInstant()

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    // Fractional seconds are cut or padded to exactly three digits before parsing
    private fun Decoder.parseInstant() = try {
        val string = decodeString()
        // Example: "2021-03-04T05:06:07.5Z" gives rest "5", which becomes "500". Without a dot,
        // rest is empty and becomes "000". With neither dot nor Z, the split has one part, the
        // destructuring throws, and the catch below handles it.
        val (beforeDot, rest) = string.split(".", "Z")
        val milliseconds = rest.take(3).padEnd(3, '0')
        val cleanInstantString = "$beforeDot.${milliseconds}Z"
        val date: java.util.Date = synchronized(dateFormat) { dateFormat.parse(cleanInstantString) }!!
        Instant.ofEpochMilli(date.time)
    } catch (e: Exception) {
        // Every failure ends here as a ParseException at offset 0. This includes a bad split, a
        // parse error, or a null parse result.
        throw ParseException("Date format not supported: \"$InstantFormat\"", 0)
    }

}
