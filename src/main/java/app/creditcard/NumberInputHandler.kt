/*
 * Copies each changed card number edit into cardNumberModel and posts it to cardNumberText. It
 * calls onInputComplete once the number validates, then refreshes validity and starts the check.
 * Text equal to the posted value is ignored, and the typed text is never rewritten.
 */
package app.creditcard

import android.text.Editable

class NumberInputHandler(
    private val fragment: CardPaymentFragment,
) : Function1<Editable, Any> {
    override fun invoke(editable: Editable): Any {
        val viewModel = fragment.cardFormViewModel()
        if (editable.toString() != viewModel.cardNumberText.value) {
            viewModel.cardNumberModel.number = editable.toString()
            viewModel.cardNumberText.postValue(editable.toString())
            if (viewModel.cardNumberModel.isValid()) {
                viewModel.onInputComplete()
            }
            viewModel.refreshValidity()
            viewModel.startCheck(true)
        }
        return Unit
    }
}
