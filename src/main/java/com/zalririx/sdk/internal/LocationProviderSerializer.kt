/*
 * Maps LocationProvider constants to short wire names through one table, which is read forwards
 * when encoding and searched by value when decoding.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.LocationProvider
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Location providers by wire name; an unknown name decodes to UNKNOWN. */
internal object LocationProviderSerializer : KSerializer<LocationProvider> {
    /**
     * A constant without an entry here cannot be written, because getValue throws
     * NoSuchElementException for a missing key.
     */
    private val names = mapOf(
        LocationProvider.UNKNOWN to "unknown",
        LocationProvider.MOCK to "mock",
        LocationProvider.GOOGLE_MAPS_API to "gmaps",
    )

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LocationProvider", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocationProvider) = encoder.encodeString(names.getValue(value))

    override fun deserialize(decoder: Decoder): LocationProvider {
        val name = decoder.decodeString()
        // This is a linear search by name: "gmaps" gives GOOGLE_MAPS_API, while an unlisted name
        // falls back to UNKNOWN and is later written back as "unknown". The original name is
        // therefore not kept.
        return names.entries.firstOrNull { it.value == name }?.key ?: LocationProvider.UNKNOWN
    }
}
