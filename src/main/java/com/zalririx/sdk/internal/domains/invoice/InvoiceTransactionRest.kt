/*
 * Holds one invoice transaction decoded from JSON by kotlinx.serialization and exposes it through
 * the InvoiceTransaction interface. The fields are private, and each accessor returns its stored
 * value unchanged. Items and timestamps use named custom serializers, while status uses whatever
 * contextual serializer the runtime module registers.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.InvoiceItem
import com.zalririx.sdk.api.domains.invoice.InvoiceTransaction
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.user.payment.BillingAccount
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.InvoiceItemListSerializer
import com.zalririx.sdk.internal.domains.user.payment.BillingAccountRest
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "invoice" identifies this class when it is decoded polymorphically.
 */
@Serializable
@SerialName("invoice")
internal data class InvoiceTransactionRest(
    @Serializable(with = InvoiceItemListSerializer::class) private val items: List<InvoiceItem>,
    private val id: String,
    private val externalId: String,
    private val userId: String,
    private val currency: String,
    private val amount: Money,
    private val community: String,
    @Serializable(with = InstantSerializer2::class) private val createdAt: Instant,
    @Serializable(with = InstantSerializer2::class) private val openedAt: Instant?,
    @Serializable(with = InstantSerializer2::class) private val settledAt: Instant?,
    @SerialName("transactionDate") private val date: ISO8601Date,
    @Contextual private val status: Transaction.Status,
    private val billingAccount: BillingAccountRest,
) : InvoiceTransaction {
    override fun items(): List<InvoiceItem> = items

    override fun id(): String = id

    override fun externalId(): String = externalId

    override fun userId(): String = userId

    override fun currency(): String = currency

    override fun amount(): Money = amount

    override fun community(): String = community

    override fun createdAt(): Instant = createdAt

    /**
     * Both nullable instants come back as null when the payload holds null for them.
     */
    override fun openedAt(): Instant? = openedAt

    override fun settledAt(): Instant? = settledAt

    /**
     * The date is read from the JSON key "transactionDate".
     */
    override fun date(): ISO8601Date = date

    override fun status(): Transaction.Status = status

    /**
     * Returns the nested REST object through its BillingAccount interface.
     */
    override fun billingAccount(): BillingAccount = billingAccount

    /**
     * The type comes from no field in the payload and is always INVOICE.
     */
    override fun type(): Transaction.Type = Transaction.Type.INVOICE
}
