/*
 * Converts Coordinates to and from a two-number JSON array by delegating to the library's
 * DoubleArraySerializer, so the wire shape is a plain double array.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.Coordinates
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A GeoJSON position: an array of longitude then latitude. */
internal object CoordinatesSerializer : KSerializer<Coordinates> {
    private val array = DoubleArraySerializer()

    override val descriptor: SerialDescriptor = array.descriptor

    override fun serialize(encoder: Encoder, value: Coordinates) =
        array.serialize(encoder, doubleArrayOf(value.longitude, value.latitude))

    override fun deserialize(decoder: Decoder): Coordinates {
        val position = array.deserialize(decoder)
        // Index 0 is longitude and index 1 is latitude, so [7.4, 46.9] gives latitude 46.9 and
        // longitude 7.4. A shorter array throws on indexing, and numbers past the second are
        // ignored.
        return Coordinates(latitude = position[1], longitude = position[0])
    }
}
