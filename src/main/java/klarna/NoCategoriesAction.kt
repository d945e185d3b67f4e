/*
 * Clears the loading value and posts a Klarna TechnicalException with no cause, tagged with the
 * reference of a_2.b. A null a_2.b makes the !! throw.
 */
package klarna

import ch.datatrans.payment.exception.TechnicalException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import io.sentry.config.a_2

internal class NoCategoriesAction(private val viewModel: KlarnaViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loading.postValue(null)
        viewModel.error.postValue(
            TechnicalException(
                "No payment categories returned for Klarna",
                null,
                PaymentMethodType.KLARNA,
                a_2.b!!.reference
            )
        )
    }
}
