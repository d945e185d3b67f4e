/*
 * Reformats the expiry field as the user types, then pushes the result into the card form view
 * model. It acts only when the text differs from dateText, so re-entering with an unchanged value
 * does nothing. After the edits it stores the text in dateModel, posts it, calls onInputComplete
 * once the date validates, then refreshes validity and starts the check.
 */
package app.creditcard

import android.text.Editable

class DateInputHandler(
    private val fragment: CardPaymentFragment,
) : Function1<Editable, Any> {
    override fun invoke(editable: Editable): Any {
        val viewModel = fragment.cardFormViewModel()
        if (editable.toString() != viewModel.dateText.value) {
            // A lone first character other than 0 or 1 gets a leading zero, for example "5"
            // becomes "05".
            if (editable.length == 1 && editable[0] != '1' && editable[0] != '0') {
                editable.insert(0, "0")
            }
            // A month starting with 1 cannot go past 12, so "14" drops its second character and
            // becomes "1".
            if (editable.length == 2 && editable[0] == '1' && editable[1] >= '3') {
                editable.delete(1, 2)
            }
            if (editable.length == 3 && !CardFormViewModel.isValidDateInput(editable)) {
                editable.delete(2, 3)
            }
            if (editable.length == 4 && !CardFormViewModel.isValidDateInput(editable)) {
                editable.delete(3, 4)
            }
            viewModel.dateModel.date = editable.toString()
            viewModel.dateText.postValue(editable.toString())
            if (viewModel.dateModel.isValid()) {
                viewModel.onInputComplete()
            }
            viewModel.refreshValidity()
            viewModel.startCheck(true)
        }
        return Unit
    }
}
