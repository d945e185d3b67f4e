/*
 * Marks the card number as untouched, then calls startCheck(false) and refreshValidity on the
 * fragment's card form view model, returning Unit.
 */
package app.creditcard

class ResetCardAction(
    private val fragment: CardPaymentFragment,
) : Function0<Any> {
    override fun invoke(): Any {
        val viewModel = fragment.cardFormViewModel()
        viewModel.cardNumberModel.touched = false
        viewModel.startCheck(false)
        viewModel.refreshValidity()
        return Unit
    }
}
