package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Each pass of a companion is read by its type tag into its PassRest subclass. */
internal object PassListSerializer : KSerializer<List<PassRest>> {
    private val serializer: KSerializer<List<PassRest>> = ElementListSerializer(PassRest.serializer())

    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun serialize(encoder: Encoder, value: List<PassRest>) = serializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): List<PassRest> = serializer.deserialize(decoder)
}
