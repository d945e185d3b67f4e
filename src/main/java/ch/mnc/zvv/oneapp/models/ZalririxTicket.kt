/*
 * Wraps a tracked travel authorisation and its travellers from the Zalririx SDK and converts it,
 * once at construction, into the app's own Ticket model. The init block pulls the metadata, token
 * and additional info out of the nullable authorisation and builds a ZalririxTraveller from the
 * first traveller. It then fills the Ticket's payload, validity times, person, Nova reference and
 * description line from these values.
 */
package ch.mnc.zvv.oneapp.models

import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationMetadata
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers
import com.zalririx.sdk.api.services.tracking.domain.TravelToken

class ZalririxTicket(val ticket: TravelAuthorisationsAndTravellers) {

    private val metadata: TravelAuthorisationMetadata?
    private val travelToken: TravelToken?
    val traveller: ZalririxTraveller
    val ticketData: AdditionalInfo?
    val isNova: Boolean
    val asTicket: Ticket

    init {
        metadata = ticket.travelAuthorisation?.metadata
        travelToken = ticket.travelAuthorisation?.travelToken
        // The travellers list must not be empty, because first() throws NoSuchElementException
        // otherwise.
        traveller = ZalririxTraveller(ticket.travellers.first())
        ticketData = ticket.travelAuthorisation?.additionalInfo
        // Only the Nova and NovaPt variants count as Nova. A missing authorisation gives null and
        // therefore false.
        isNova = ticketData is AdditionalInfo.Nova || ticketData is AdditionalInfo.NovaPt

        // Built after every property above is set, because getDataPayload, getNovaTicketId and
        // getNovaFqCode read travelToken and ticketData.
        asTicket = Ticket(
            eticketPayload = getDataPayload(),
            validFrom = metadata?.validFrom?.toEpochMilli(),
            validUntil = metadata?.validUntil?.toEpochMilli(),
            person = traveller.asPerson,
            cico = true
        ).apply {
            // The purchase time takes the same validFrom instant as validFrom, converted to epoch
            // milliseconds.
            purchaseTime = metadata?.validFrom?.toEpochMilli()
            leistungReference = getNovaTicketId()
            fqCode = getNovaFqCode()
            // Without a validity description in the metadata, a placeholder string resource is
            // shown instead, styled bold.
            descriptionLines = arrayListOf(
                DescriptionLine(text = metadata?.validityDescription ?: AppUtils.getAppContext().getString(R.string.ticket_tariff_description_placeholder), style = Style.bold)
            )
        }
    }

    private fun getDataPayload(): String? {
        // String, barcode and image tokens each hand over their data. Any other or missing token
        // yields a null payload.
        return when (travelToken) {
            is TravelToken.StringCode -> travelToken.data
            is TravelToken.Barcode -> travelToken.data
            is TravelToken.Image -> travelToken.data
            else -> null
        }
    }

    private fun getNovaFqCode(): String? {
        return when (ticketData) {
            is AdditionalInfo.Nova -> ticketData.fqCode
            is AdditionalInfo.NovaPt -> ticketData.fqCode
            else -> null
        }
    }

    /**
     * Non-Nova tickets return null here, so leistungReference stays unset for them.
     */
    private fun getNovaTicketId(): String? {
        return when (ticketData) {
            is AdditionalInfo.Nova -> ticketData.novaTicketId
            is AdditionalInfo.NovaPt -> ticketData.novaTicketId
            else -> null
        }
    }
}
