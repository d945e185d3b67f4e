/*
 * Maps a traveller to the restriction that blocks using the SwissPass, or to null when no
 * restriction applies.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Traveller

class SwissPassLinkCheck : suspend (Traveller) -> TravellerRestriction? {
    override suspend fun invoke(traveller: Traveller): TravellerRestriction? {
        // This check comes first, so a child under six gets CHILD_UNDER_SIX even when a customer
        // number is present.
        if (traveller.isNewbornToSix) {
            return TravellerRestriction.CHILD_UNDER_SIX
        }
        val customerNumber = traveller.customerNumber
        return when {
            // A null, empty or whitespace-only number counts as not linked; for example, " " gives
            // SWISSPASS_NOT_LINKED.
            customerNumber != null && !customerNumber.isBlank() -> null
            else -> TravellerRestriction.SWISSPASS_NOT_LINKED
        }
    }
}
