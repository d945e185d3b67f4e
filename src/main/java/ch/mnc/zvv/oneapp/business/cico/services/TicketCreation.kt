/*
 * Turns the first travel authorisation of a journey into a stored ticket, labelled with the
 * localized class and price category, unless enough tickets already exist. Every path where no
 * ticket results calls reportTicketMissing on the manager: unsupported ticket data, a failed
 * insert, or an empty repository afterwards.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.context.AppUtils.getAppContext

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.ZalririxTicket
import ch.mnc.zvv.oneapp.models.ZalririxTraveller
import ch.mnc.zvv.oneapp.models.Ticket

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers

import timber.log.Timber

internal class TicketCreation(
    private val owner: ZalririxCicoManager,
    private val journeyAuthorizations: List<TravelAuthorisationsAndTravellers>,
    private val firstJourneyAuthorization: TravelAuthorisationsAndTravellers,
) {
    suspend fun create() {
        val existingTickets = owner.ticketRepository.getAllTickets()
        // Example: 2 stored tickets and 2 authorisations skip creation, while 1 ticket and 2
        // authorisations continue; with no stored tickets, creation always proceeds.
        if (existingTickets.isNotEmpty() && existingTickets.size >= journeyAuthorizations.size) {
            return
        }
        val zalririxTicket = ZalririxTicket(firstJourneyAuthorization)
        // Only data the ticket model flags as isNova is supported; the log records the actual
        // class of the ticket data, or null.
        if (!zalririxTicket.isNova) {
            val ticketData: AdditionalInfo? = zalririxTicket.ticketData
            Timber.e("additionalInfo has unexpected class: ${ticketData?.javaClass}")
            owner.reportTicketMissing()
            return
        }

        val ticket: Ticket = zalririxTicket.asTicket
        val traveller: ZalririxTraveller = zalririxTicket.traveller

        val classId = if (traveller.isFirstClass()) R.string.zalririx_ticket_class_1st else R.string.zalririx_ticket_class_2nd
        val priceCategoryId =
            if (traveller.hasHalfFare) {
                R.string.zalririx_price_category_direktvertrieb_halber_preis
            } else {
                R.string.zalririx_price_category_direktvertrieb_voller_preis_bei_kontrolle
            }
        ticket.classAndPriceCategory = "${getAppContext().getString(classId)}, ${getAppContext().getString(priceCategoryId)}"

        try {
            owner.ticketRepository.addTicket(ticket)
        }
        catch (e: Exception) {
            Timber.e("Error during creation of CICO ticket: ${e.message}")
            owner.reportTicketMissing()
        }

        // Rechecks the repository, so a failed insert followed by an empty repository reports the
        // missing ticket twice.
        if (owner.ticketRepository.getAllTickets().isEmpty()) {
            Timber.e("The ticket has not been created.")
            owner.reportTicketMissing()
        }
    }
}
