/*
 * Picks a fare warning for a traveller from the multicard's halfFare flag. The checks run in order
 * and return the first match, or null.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Traveller

class TravellerFareCheck(private val multicard: MulticardSelection) : suspend (Traveller) -> TravellerWarning? {

    override suspend fun invoke(traveller: Traveller): TravellerWarning? {
        if (traveller.isNewbornToSix) {
            return TravellerWarning.CHILD_UNDER_SIX
        }
        // halfFare == false does not match null, so an unknown flag produces neither the
        // main-traveller warnings nor the fellow-traveller warning.
        if (traveller.isMain && multicard.multicard.halfFare == false) {
            if (traveller.isReduced()) {
                return TravellerWarning.TRAVELLER_AND_DOGS_BIKES_REDUCED
            }
            return TravellerWarning.DOGS_BIKES_REDUCED
        }
        if (!traveller.isMain && traveller.isReduced() && multicard.multicard.halfFare == false) {
            return TravellerWarning.FULL_FARE_MULTICARD
        }
        return null
    }
}
