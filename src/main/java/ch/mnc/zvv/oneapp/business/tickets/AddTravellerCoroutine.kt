package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Traveller

// Puts the traveller in front of the selection, within at most ten travellers or the multicard's remaining tickets.
suspend fun addTraveller(
    viewModel: TravellerSelectionViewModel2,
    multicard: Multicard?,
    traveller: Traveller,
) {
    viewModel.refreshTravellers()
    if (multicard == null) {
        if (!viewModel.selectionState.travellerFilter.invoke(traveller)) {
            return
        }
        // A size above 9 rejects the addition, so the selection keeps at most ten travellers.
        if ((viewModel.selectedTravellersLive.value ?: emptyList()).size > 9) {
            return
        }
        val current = viewModel.selectedTravellersLive.value
        // The value is set immediately so the next addition reads it, and a null current list stays null.
        viewModel.selectedTravellersLive.value = current?.let { queue -> (listOf(traveller) + queue).toMutableList() }
    } else {
        if (!viewModel.selectionState.travellerFilter.invoke(traveller)) {
            return
        }
        // For example, 3 available tickets with 3 already selected gives -1, so nothing is added.
        if (multicard.availableTickets - (viewModel.selectedTravellersLive.value ?: emptyList()).size - 1 < 0) {
            return
        }
        val current = viewModel.selectedTravellersLive.value
        viewModel.selectedTravellersLive.value = current?.let { queue -> (listOf(traveller) + queue).toMutableList() }
    }
}
