/*
 * Handles a failed request for the second view model. After loading stops, a PaymentException
 * produces a connection-retry dialog. Hidden-mode kinds get a yes/no dialog: yes reselects the
 * initial form, and no clears the message and posts the pending card. Other kinds get a
 * single-button error whose OK button does the same clearing.
 */
package app.payment.ui

import app.payment2.PaymentMethodKind
import app.payment5.ErrorMessage
import app.payment5.PaymentDialogHandler
import ch.datatrans.payment.R
import payment.xml.PaymentException

internal class OnPaymentFailureHandler(
    private val viewModel: PaymentViewModel2,
) : (Exception, PaymentMethodKind) -> Unit {

    override fun invoke(exception: Exception, dccType: PaymentMethodKind) {
        viewModel.loadingLiveData.postValue(false)
        // Any exception other than PaymentException still goes on to submitTransaction, so it
        // never shows a dialog.
        when (exception) {
            is PaymentException -> {
                when (dccType) {
                    PaymentMethodKind.SAVED_PAYMENT_HIDDEN_MODE,
                    PaymentMethodKind.CARD_HIDDEN_MODE ->
                        viewModel.messageLiveData.postValue(
                            PaymentDialogHandler(
                                titleResId = R.string.datatrans_sdk_error_title_generic,
                                messageResId = R.string.datatrans_sdk_error_message_connection_retry,
                                yesListener = viewModel::selectInitialForm,
                                noListener = ResetDccStateAction(viewModel),
                            )
                        )

                    else ->
                        viewModel.messageLiveData.postValue(
                            ErrorMessage(
                                titleResId = R.string.datatrans_sdk_error_title_generic,
                                messageResId = R.string.datatrans_sdk_error_message_connection_retry,
                                okListener = ClearDccStateAction(viewModel)
                            )
                        )
                }
            }

            else -> viewModel.submitTransaction()
        }
    }
}
