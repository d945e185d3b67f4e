package com.zalririx.sdk.api.domains.invoice

import com.zalririx.sdk.api.domains.Money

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
