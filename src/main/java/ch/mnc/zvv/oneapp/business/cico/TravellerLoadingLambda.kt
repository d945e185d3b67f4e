package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.flow.collectLatest

/**
 * Loads the travellers for the check-in, marks loading as done and then follows the callback state.
 */
internal suspend fun CicoViewModel.loadTravellers() {
    fetchCustomerNumber()
    eventFlow.emit(cicoService.journeyModel.getTravellers())
    val userTraveller: Traveller? = travellerState.value
    // Without a user traveller the travellers list is left as it was.
    if (userTraveller != null) {
        // Get companions from database
        val companionService = companionService
        val globalTravellers = travellerRepository.value.loadTravellers()
        val companions = companionService.matchCompanionsToTravellers(globalTravellers)
        // Companions with no matching traveller are dropped; the user is appended last.
        val companionTravellers = companions.filter {
            it.second != null
        }.map {
            it.second!!
        }
        val updatedTravellers = companionTravellers + listOf(userTraveller)
        travellers.value = updatedTravellers
    }
    isLoading.value = false
    // Follow the callback state
    cicoCallback.value.defaultState.collectLatest { onCallbackStateChanged(it) }
}
