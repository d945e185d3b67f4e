/*
 * Clears the loading value and posts a Klarna TechnicalException wrapping the given exception as
 * its cause.
 */
package klarna

import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.exception.TechnicalException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import io.sentry.config.a_2

internal class TechnicalErrorAction(
    private val viewModel: KlarnaViewModel,
    private val exception: Exception
) : () -> Unit {
    override fun invoke() {
        viewModel.loading.postValue(null)
        // A BackendException supplies its own transactionId. Any other exception, or a
        // BackendException with a null id, falls back to the reference of a_2.b.
        val transactionId =
            (exception as? BackendException)?.transactionId ?: a_2.b!!.reference
        viewModel.error.postValue(
            TechnicalException(
                "An unexpected error occurred",
                exception,
                PaymentMethodType.KLARNA,
                transactionId
            )
        )
    }
}
