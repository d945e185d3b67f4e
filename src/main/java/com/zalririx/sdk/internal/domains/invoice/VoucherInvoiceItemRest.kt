/*
 * Maps a voucher line of an invoice to and from JSON via kotlinx.serialization, then hands each
 * decoded field back through the getters of the VoucherInvoiceItem interface.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.VoucherInvoiceItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("voucher")
data class VoucherInvoiceItemRest(
    @SerialName("amount")
    val amount: Money,
    @SerialName("voucherId")
    val voucherId: String?,
    @SerialName("campaignId")
    val campaignId: String?,
    @SerialName("campaignName")
    val campaignName: String?
) : VoucherInvoiceItem {
    override fun amount(): Money {
        return amount
    }

    override fun voucherId(): String? {
        return voucherId
    }

    override fun campaignId(): String? {
        return campaignId
    }

    override fun campaignName(): String? {
        return campaignName
    }
}
