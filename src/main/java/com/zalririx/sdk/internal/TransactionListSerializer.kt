/*
 * Serializes lists of Transaction by delegating to an ElementListSerializer whose elements go
 * through a PolymorphicSerializer. Each concrete Transaction subclass must therefore be registered
 * in the serializers module used for encoding and decoding.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.invoice.Transaction
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TransactionListSerializer : KSerializer<List<Transaction>> {

    private val serializer: KSerializer<List<Transaction>> =
        ElementListSerializer(
            PolymorphicSerializer(Transaction::class)
        )

    /**
     * Reusing the delegate's descriptor keeps the declared schema the same as what serialize and
     * deserialize actually handle.
     */
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun serialize(encoder: Encoder, value: List<Transaction>) =
        serializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): List<Transaction> =
        serializer.deserialize(decoder)
}
