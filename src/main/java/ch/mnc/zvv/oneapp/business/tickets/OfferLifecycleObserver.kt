/*
 * A lifecycle callback that writes into a Compose state holder each time the owner reaches
 * ON_RESUME and ignores all other events. Mode 0 stores the view model's total price. Any other
 * mode stores the first item whose isSelected reads true, or null when no item is selected.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * On resume, refreshes [priceState]: with the total price when [mode] is 0,
 * otherwise with the first selected offer.
 */
class OfferLifecycleObserver(
    val viewModel: PassengerEntry,
    val priceState: MutableState<Any?>,
    val mode: Int
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (mode) {
            0 -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    this.priceState.value = this.viewModel.getTotalPrice()
                }
            }
            else -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Selection is read again on each resume, so the state follows changes made
                    // while the owner was paused.
                    this.priceState.value = this.viewModel.getAllItems().firstOrNull { it.isSelected.get() }
                }
            }
        }
    }
}
