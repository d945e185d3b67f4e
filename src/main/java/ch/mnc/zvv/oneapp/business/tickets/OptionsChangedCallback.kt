package ch.mnc.zvv.oneapp.business.tickets

import androidx.databinding.Observable

/**
 * Re-evaluates the options view model when the shared selection registry of the traveller cards
 * changes. Kind 2: the unassigned-travellers flag of [TicketOptionsViewModel].
 */
class OptionsChangedCallback(private val viewModel: Any, private val kind: Int) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        when (kind) {
            2 -> (viewModel as TicketOptionsViewModel).updateUnassignedFlag()
        }
    }
}
