/*
 * Clears the loading value, then posts a Klarna TechnicalException with no cause saying
 * saved-method registration is unsupported. It carries the reference of a_2.b, which must be
 * non-null or the !! throws.
 */
package klarna

import ch.datatrans.payment.exception.TechnicalException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import io.sentry.config.a_2

internal class RegistrationNotSupportedAction(
    private val viewModel: KlarnaViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.loading.postValue(null)
        viewModel.error.postValue(
            TechnicalException(
                "Registering a Klarna saved payment method is not supported.",
                null,
                PaymentMethodType.KLARNA,
                a_2.b!!.reference
            )
        )
    }
}
