/*
 * Boolean field that recomputes from the view model's number-complete and consent flags, notifying
 * bindings whenever either donor changes.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class CanSubmitMediator(
    private val viewModel: AddSwissPassViewModel,
    donors: Array<Observable>
) : ObservableField<Boolean>(*donors) {

    override fun get(): Boolean {
        return (viewModel.isNumberComplete.get() == true) && (viewModel.isConsentGiven.get() == true)
    }
}
