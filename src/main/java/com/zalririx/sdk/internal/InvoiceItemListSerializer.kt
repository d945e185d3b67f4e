package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.invoice.InvoiceItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Each invoice item is read by its type tag; the subtypes must be registered with the module in use. */
internal object InvoiceItemListSerializer : KSerializer<List<InvoiceItem>> {
    private val serializer: KSerializer<List<InvoiceItem>> =
        ElementListSerializer(PolymorphicSerializer(InvoiceItem::class))

    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun serialize(encoder: Encoder, value: List<InvoiceItem>) = serializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): List<InvoiceItem> = serializer.deserialize(decoder)
}
