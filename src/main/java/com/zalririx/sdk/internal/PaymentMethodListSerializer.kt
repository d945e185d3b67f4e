package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Each element is decoded by its type tag; the subtypes must be registered with the serializers
 * module in use.
 */
internal object PaymentMethodListSerializer : KSerializer<List<PaymentMethod>> {
    private val serializer: KSerializer<List<PaymentMethod>> =
        ElementListSerializer(PolymorphicSerializer(PaymentMethod::class))

    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun serialize(encoder: Encoder, value: List<PaymentMethod>) =
        serializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): List<PaymentMethod> =
        serializer.deserialize(decoder)
}
