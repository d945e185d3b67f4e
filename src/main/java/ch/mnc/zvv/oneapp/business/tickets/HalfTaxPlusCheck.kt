/*
 * Returns false for travellers matched by isNewbornToSix, skipping the store; otherwise returns
 * the Halftax Plus store's eligibility answer.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusStore
import ch.mnc.zvv.oneapp.models.Traveller

internal suspend fun halfTaxPlusCheck(traveller: Traveller): Boolean {
    if (traveller.isNewbornToSix()) {
        return false
    }

    return HalftaxPlusStore.instance.isHalftaxPlusEligible(traveller)
}
