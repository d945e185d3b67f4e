/*
 * Serializes a list of Traveller values polymorphically by delegating the descriptor, encoding and
 * decoding to one ElementListSerializer over PolymorphicSerializer(Traveller::class), so each
 * element keeps its concrete subtype.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.Traveller
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TravellerListSerializer : KSerializer<List<Traveller>> {
    /**
     * Built once with the object and reused for every call.
     */
    val serializer = ElementListSerializer(PolymorphicSerializer(Traveller::class))

    override val descriptor: SerialDescriptor
        get() = serializer.descriptor

    override fun deserialize(decoder: Decoder): List<Traveller> {
        return serializer.deserialize(decoder)
    }

    override fun serialize(encoder: Encoder, value: List<Traveller>) {
        serializer.serialize(encoder, value)
    }
}
