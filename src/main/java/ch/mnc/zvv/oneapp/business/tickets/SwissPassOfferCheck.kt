/*
 * Picks the warning shown for a traveller when SwissPass offers are checked. The checks run in
 * order: newborn-to-six, then HalfTaxPlus eligibility, then the SwissPass offer search. The first
 * check that fails returns its warning.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusStore
import ch.mnc.zvv.oneapp.models.Medium
import ch.mnc.zvv.oneapp.models.Traveller

class SwissPassOfferCheck(private val requester: TicketShopState, private val state: TicketShopState) : suspend (Traveller) -> TravellerWarning? {

    override suspend fun invoke(traveller: Traveller): TravellerWarning? {
        if (traveller.isNewbornToSix) {
            return TravellerWarning.CHILD_UNDER_SIX
        } else if (!HalftaxPlusStore.isHalftaxPlusEligible(traveller)) {
            return TravellerWarning.HALFTAX_PLUS_NOT_AVAILABLE
        } else if (traveller.receiveOnSwisspassOffer && !requester.shouldCheckMatchingPassenger) {
            // Only travellers who opted into receiving the offer on their SwissPass are searched
            // here, and only when the requester skips the matching-passenger check.
            val validOffers = findOffersFor(
                state.offers, state.travelClass, state.period, traveller, null
            )
            // An empty list and a list without a SWISSPASS-medium offer both fall through to
            // NO_SWISSPASS_OFFER.
            if (validOffers.isNotEmpty()) {
                if (validOffers.any { it.carrierMedium == Medium.SWISSPASS }) {
                    return null
                }
            }
            return TravellerWarning.NO_SWISSPASS_OFFER
        }
        // Eligible travellers who did not opt in, or whose requester checks the matching
        // passenger, get no warning.
        return null
    }
}
