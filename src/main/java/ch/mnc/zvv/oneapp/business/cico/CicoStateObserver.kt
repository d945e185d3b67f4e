/*
 * A data binding callback that pushes the observed value to the slider view.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.databinding.Observable
import ch.mnc.zvv.oneapp.extensions.ObservableValue

/** Redraws the slider whenever the observed check-in state changes. */
class CicoStateObserver(
    private val view: CicoSliderView,
    private val observableCicoState: ObservableValue<*>
) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // propertyId is ignored; a null or non-CheckInState value makes the cast throw.
        view.updateStateView(observableCicoState.get() as CheckInState)
    }
}
