/*
 * Models money movements on a user's account. Each Transaction carries its ids, amount, community,
 * billing account and times, and InvoiceTransaction adds the invoice lines it bills. Status is
 * read through kotlinx.serialization from the lower-case names open, settled and failed, and Type
 * has only INVOICE.
 */
package com.zalririx.sdk.api.domains.invoice

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.user.payment.BillingAccount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A money movement on the user's account. */
interface Transaction {
    fun id(): String
    fun externalId(): String
    fun userId(): String
    fun currency(): String
    fun amount(): Money
    fun community(): String
    fun createdAt(): Instant
    /**
     * openedAt and settledAt are nullable, unlike createdAt.
     */
    fun openedAt(): Instant?
    fun settledAt(): Instant?
    fun date(): ISO8601Date
    fun status(): Status
    fun billingAccount(): BillingAccount
    fun type(): Type

    @Serializable
    enum class Status {
        @SerialName("open") OPEN,
        @SerialName("settled") SETTLED,
        @SerialName("failed") FAILED,
    }

    enum class Type {
        INVOICE,
    }
}

/** A transaction that bills a list of invoice items. */
interface InvoiceTransaction : Transaction {
    fun items(): List<InvoiceItem>
}
