/*
 * Decodes one journey line of an invoice from JSON with kotlinx.serialization and exposes it
 * through the JourneyInvoiceItem interface. Its serial name is "journey", the value that
 * polymorphic decoding matches against the type discriminator. Each accessor returns its
 * constructor property unchanged.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.InvoiceConsumptionUser
import com.zalririx.sdk.api.domains.invoice.JourneyInvoiceItem
import com.zalririx.sdk.api.domains.invoice.TemporalStation
import com.zalririx.sdk.api.domains.user.TicketSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only journeyId, journeyPrice and consumptionUser may be null; amount, both stations and
 * ticketOptions must decode to values.
 */
@Serializable
@SerialName("journey")
internal data class JourneyInvoiceItemRest(
    @SerialName("amount") val amount: Money,
    @SerialName("journeyId") val journeyId: String?,
    @SerialName("journeyPrice") val journeyPrice: Money?,
    @SerialName("start") val start: TemporalStationRest,
    @SerialName("end") val end: TemporalStationRest,
    @SerialName("ticketOptions") val ticketOptions: TicketSettings,
    @SerialName("consumptionUser") val consumptionUser: InvoiceConsumptionUserRest?,
) : JourneyInvoiceItem {
    override fun amount(): Money = amount

    override fun journeyId(): String? = journeyId

    override fun journeyPrice(): Money? = journeyPrice

    /**
     * start and end are held as TemporalStationRest so their nested JSON can decode, and are
     * handed out as the TemporalStation interface.
     */
    override fun start(): TemporalStation = start

    override fun end(): TemporalStation = end

    override fun ticketOptions(): TicketSettings = ticketOptions

    override fun consumptionUser(): InvoiceConsumptionUser? = consumptionUser
}
