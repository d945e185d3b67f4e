package ch.mnc.zvv.oneapp.business.tickets

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.launch

/**
 * Per-traveller selection logic.
 * @param traveller The traveller this VM controls.
 * @param defaultSelected Selection state used while there is no manual override.
 * @param selectedTravellers LiveData of the master list of selected travellers.
 */
class TravellerSelectionViewModel(
        val traveller: Traveller,
        val defaultSelected: Boolean,
        val selectedTravellers: MutableLiveData<out List<Traveller?>?>,
        val selectionRule: TicketSelectionConfig
) : ViewModel() {
    /** Whether [traveller] is among [selectedTravellers], starting from the list's current value. */
    val isSelected = MutableLiveData<Boolean>((selectedTravellers.value ?: emptyList()).contains(traveller))
    /**
     * Starts false, so the first updateSelection from init applies defaultSelected.
     */
    var manualOverride = false

    /** Selection state resolved by [updateSelection]. */
    val selectionState = MutableLiveData<Boolean?>()


    /**
     * Resolves the selection state. With a manual override the traveller is selected when
     * [isSelected] is true or the traveller is currently selected; otherwise the default applies.
     *
     * @param isSelected Forces the traveller to be selected while a manual override is active.
     */
    fun updateSelection(isSelected: Boolean) {
        // true forces selection; otherwise the current isSelected value is used, with null read as
        // false.
        if (manualOverride) {
            selectionState.setValue(if (isSelected) true else this.isSelected.value ?: false)
        } else {
            selectionState.setValue(defaultSelected)
        }
    }

    /**
     * Must stay below the property declarations: initializers run in textual order, and
     * selectionState must exist before updateSelection writes to it.
     */
    init {
        // Sets selectionState before the collector starts, so it never begins unset.
        updateSelection(false)

        this.viewModelScope.launch {
            SelectionFlowCollector.collectSelections(this@TravellerSelectionViewModel)
        }
    }

}
