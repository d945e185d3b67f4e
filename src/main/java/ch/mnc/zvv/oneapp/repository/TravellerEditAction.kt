/*
 * Requests a user profile sync after an edit, but only when the repository reports unpaired
 * non-main travellers in the pre-edit list. A null list does nothing.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.models.Traveller

internal class TravellerEditAction(private val travellersBeforeEdit: List<Traveller>?, private val repository: TravellerRepository) {
    suspend operator fun invoke() {
        if (travellersBeforeEdit == null) return
        val hasChanges = repository.hasUnpairedNonMainTravellers(travellersBeforeEdit)
        if (hasChanges) {
            repository.appContext.syncUserProfile()
        }
    }
}
