/*
 * Gives each traveller at most one warning: CHILD_UNDER_SIX when isNewbornToSix holds, which skips
 * the store lookup, then HALFTAX_PLUS_NOT_AVAILABLE when the store denies eligibility, else null.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusStore
import ch.mnc.zvv.oneapp.models.Traveller

internal suspend fun ticketEligibilityCheck(traveller: Traveller): TravellerWarning? {
    if (traveller.isNewbornToSix()) {
        return TravellerWarning.CHILD_UNDER_SIX
    }

    val isEligible = HalftaxPlusStore.instance.isHalftaxPlusEligible(traveller)

    if (!isEligible) {
        return TravellerWarning.HALFTAX_PLUS_NOT_AVAILABLE
    }

    return null
}
