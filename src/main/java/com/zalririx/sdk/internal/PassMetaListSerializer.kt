/*
 * Serializes lists of PassMeta by handing every member to one ElementListSerializer. That
 * serializer wraps a PolymorphicSerializer, so each element is written and read as its concrete
 * subclass. kotlinx.serialization can do this only for subclasses registered in the serializers
 * module in use.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.PassMeta
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PassMetaListSerializer : KSerializer<List<PassMeta>> {
    private val serializer = ElementListSerializer(PolymorphicSerializer(PassMeta::class))

    /**
     * This getter returns the wrapped serializer's descriptor, so both always describe the same
     * list shape.
     */
    override val descriptor: SerialDescriptor
        get() = serializer.descriptor

    override fun deserialize(decoder: Decoder): List<PassMeta> =
        serializer.deserialize(decoder)

    override fun serialize(encoder: Encoder, value: List<PassMeta>) =
        serializer.serialize(encoder, value)
}
