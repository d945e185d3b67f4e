package ch.mnc.zvv.oneapp.business.profile

/**
 * Deletes the traveller from the local database.
 *
 * @param callback Action to be executed after the deletion process finishes, also when it fails.
 */
internal suspend fun TravellerViewModel.deleteTravellerCoroutine(callback: () -> Unit) {
    try {
        travellerRepositoryLazy.value.deleteTraveller(traveller.uuid)
    } catch (e: Exception) {
        // Ignored
    } finally {
        callback()
    }
}
