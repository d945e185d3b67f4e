/*
 * Maps the provider enum to and from fixed wire strings by hand, as a single string value. The two
 * when blocks must stay in step, with one string per provider.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Provider names as the server writes them; a name this SDK doesn't know decodes to UNKNOWN
 * instead of failing.
 */
object PaymentProviderTypeSerializer : KSerializer<PaymentProviderType> {
    /**
     * Declared as a string primitive, so the value sits in the JSON as a bare string rather than
     * an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("PaymentProviderType", PrimitiveKind.STRING)

    /**
     * The when is exhaustive, so a new enum entry fails to compile until it gets a wire name here.
     */
    override fun serialize(encoder: Encoder, value: PaymentProviderType) =
        encoder.encodeString(
            when (value) {
                PaymentProviderType.ADYEN -> "adyen"
                PaymentProviderType.DATATRANS -> "datatrans"
                PaymentProviderType.MOBILEPAY -> "mobilePay"
                PaymentProviderType.BILLWERK_PLUS -> "billwerkPlus"
                // UNKNOWN is written as "unknown", which decoding maps back to UNKNOWN through its
                // else branch.
                PaymentProviderType.UNKNOWN -> "unknown"
            }
        )

    /**
     * Matching is exact and case-sensitive: "MobilePay" or "mobilepay" decode to UNKNOWN, not
     * MOBILEPAY.
     */
    override fun deserialize(decoder: Decoder): PaymentProviderType =
        when (decoder.decodeString()) {
            "adyen" -> PaymentProviderType.ADYEN
            "datatrans" -> PaymentProviderType.DATATRANS
            "mobilePay" -> PaymentProviderType.MOBILEPAY
            "billwerkPlus" -> PaymentProviderType.BILLWERK_PLUS
            else -> PaymentProviderType.UNKNOWN
        }
}
