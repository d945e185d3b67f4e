/*
 * Handles a failed request for the first view model by first stopping loading. A PaymentException
 * shows a connection-retry error whose OK button clears the navigation value again.
 */
package app.payment.ui

import app.payment2.PaymentMethodKind
import app.payment5.ErrorMessage
import ch.datatrans.payment.R
import payment.xml.PaymentException

internal class OnFailureHandler(
    val viewModel: PaymentViewModel,
) : (Exception, PaymentMethodKind) -> Unit {

    override fun invoke(exception: Exception, dccType: PaymentMethodKind) {
        viewModel.loading.postValue(false)
        // Any exception other than PaymentException does not stop the flow: the card details are
        // still posted.
        when (exception) {
            is PaymentException ->
                viewModel.navigation.postValue(
                    ErrorMessage(
                        titleResId = R.string.datatrans_sdk_error_title_generic,
                        messageResId = R.string.datatrans_sdk_error_message_connection_retry,
                        okListener = ClearRetryErrorAction(viewModel),
                    )
                )

            else -> viewModel.postCardDetails()
        }
    }
}
