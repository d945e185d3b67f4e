/*
 * Clears the card number's touched flag, then calls startCheck(false) and refreshValidity, in that
 * order, on the given fragment's form view model.
 */
package app.creditcard

class ResetCardFormAction(
    private val parentFragment: CardPaymentFragment,
) : Function0<Any> {
    override fun invoke(): Any {
        val viewModel = parentFragment.cardFormViewModel()
        viewModel.cardNumberModel.touched = false
        viewModel.startCheck(false)
        viewModel.refreshValidity()
        return Unit
    }
}
