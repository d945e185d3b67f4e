/*
 * Reads the dog and bike counts from the bundle and updates the companions, but only when the
 * travellers fit within the companion limit.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.os.Bundle
import ch.mnc.zvv.oneapp.models.Traveller

suspend fun CicoViewModel.checkAndSubmitTravellers(travellers: ArrayList<Traveller>, bundle: Bundle) {

    // One traveller is left out of the count, so 3 travellers are checked as 2 companions; missing
    // bundle keys count as 0.
    if (companionService.isWithinCompanionLimit(travellers.size - 1)) {
        val dogs = bundle.getInt("BUNDLE_DOGS", 0)
        val bikes = bundle.getInt("BUNDLE_BIKES", 0)
        updateCompanions(
            travellers, dogs, bikes
        )
    }
}
