package ch.mnc.zvv.oneapp.business.tickets

import androidx.lifecycle.asFlow

internal class SelectionFlowCollector {

    companion object {
        /** Collects the selected travellers of [viewModel] as a flow. */
        suspend fun collectSelections(viewModel: TravellerSelectionViewModel) {
            // Suspends the caller while collecting, which is why the view model launches it.
            viewModel.selectedTravellers.asFlow().collect { viewModel.isSelected.value = it?.contains(viewModel.traveller) == true }
        }
    }

}
