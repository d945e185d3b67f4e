/*
 * Declares the kinds of line an invoice transaction can carry: journey batches, vouchers, single
 * journeys and journey corrections, plus the traveller a journey was billed for. InvoiceItem has
 * no members, so callers check the subtype to read a line. Batch and correction lines expose
 * properties, while voucher and journey lines expose functions.
 */
package com.zalririx.sdk.api.domains.invoice

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.user.TicketSettings

/** One line of an invoice transaction, by type tag. */
interface InvoiceItem

interface JourneyBatchInvoiceItem : InvoiceItem {
    val amount: Money
}

interface VoucherInvoiceItem : InvoiceItem {
    fun amount(): Money
    fun voucherId(): String?
    fun campaignId(): String?
    fun campaignName(): String?
}

interface JourneyInvoiceItem : InvoiceItem {
    fun amount(): Money
    /**
     * journeyPrice is nullable and is kept apart from amount.
     */
    fun journeyId(): String?
    fun journeyPrice(): Money?
    fun start(): TemporalStation
    fun end(): TemporalStation
    fun ticketOptions(): TicketSettings
    fun consumptionUser(): InvoiceConsumptionUser?
}

interface JourneyCorrectionInvoiceItem : InvoiceItem {
    val journeyId: String?
    val amount: Money
    val correctedAt: Instant
    val consumptionUser: InvoiceConsumptionUser?
}

/** The traveller a journey on the invoice was made for. */
interface InvoiceConsumptionUser {
    val firstName: String?
    val lastName: String?
}
