/*
 * Implements JourneyBatchInvoiceItem as a serializable invoice line holding only an amount,
 * identified as journeyBatch when serialized polymorphically.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.JourneyBatchInvoiceItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("journeyBatch")
internal data class JourneyBatchInvoiceItemRest(
  @SerialName("amount")
  override val amount: Money,
) : JourneyBatchInvoiceItem
