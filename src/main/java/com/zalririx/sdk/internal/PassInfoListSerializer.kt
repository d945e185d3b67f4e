package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.PassInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Each pass is read by its type tag; the subtypes must be registered with the module in use. */
internal object PassInfoListSerializer : KSerializer<List<PassInfo>> {
    private val serializer: KSerializer<List<PassInfo>> =
        ElementListSerializer(PolymorphicSerializer(PassInfo::class))

    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun serialize(encoder: Encoder, value: List<PassInfo>) = serializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): List<PassInfo> = serializer.deserialize(decoder)
}
