/*
 * Moves a list of payment method types as a plain list of strings. Encoding turns each value into
 * its serial name through the enum's generated descriptor. Decoding looks each string up in that
 * same descriptor and drops it when no entry matches.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Payment method types by wire name; names this SDK doesn't know are left out of the list rather
 * than failing the whole response.
 */
internal object PaymentMethodTypeListSerializer : KSerializer<List<PaymentMethodType>> {
    private val names = ListSerializer(String.serializer())
    /**
     * Names come from the descriptor, so any serial names given on the enum are used rather than
     * the Kotlin entry names.
     */
    private val enumDescriptor = PaymentMethodType.serializer().descriptor

    override val descriptor: SerialDescriptor = names.descriptor

    /**
     * Relies on each entry's element index in the generated descriptor being equal to its ordinal.
     */
    override fun serialize(encoder: Encoder, value: List<PaymentMethodType>) =
        names.serialize(encoder, value.map { enumDescriptor.getElementName(it.ordinal) })

    /**
     * getElementIndex gives UNKNOWN_NAME for a string no entry carries, and mapNotNull drops it,
     * so a list of only unknown names decodes to an empty list.
     */
    override fun deserialize(decoder: Decoder): List<PaymentMethodType> =
        names.deserialize(decoder).mapNotNull { name ->
            enumDescriptor.getElementIndex(name)
                .takeIf { it != CompositeDecoder.UNKNOWN_NAME }
                ?.let { PaymentMethodType.entries[it] }
        }
}
