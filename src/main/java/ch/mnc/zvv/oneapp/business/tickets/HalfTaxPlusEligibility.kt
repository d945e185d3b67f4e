/*
 * Decides whether HalfTaxPlus may be offered to a traveller. The store must report eligibility,
 * the traveller must not be flagged isNewbornToSix, and hasOffersFor must find offers in state.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusStore
import ch.mnc.zvv.oneapp.models.Traveller

// Whether HalfTaxPlus can be offered to the traveller.
class HalfTaxPlusEligibility(private val state: TicketShopState, private val requester: TicketShopState) : suspend (Traveller) -> Boolean {

    /**
     * Offers, class and period come from state; only the matching-passenger flag comes from
     * requester. Because && short-circuits, hasOffersFor runs only for eligible travellers.
     */
    override suspend fun invoke(traveller: Traveller): Boolean =
        HalftaxPlusStore.isHalftaxPlusEligible(traveller).let { eligible ->
            eligible && !traveller.isNewbornToSix && hasOffersFor(
                state.offers, state.travelClass, state.period, traveller,
                null, requester.shouldCheckMatchingPassenger
            )
        }
}
