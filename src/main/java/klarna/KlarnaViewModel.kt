/*
 * Holds Klarna screen state on top of BasePaymentViewModel: a processing flag and an enabled flag
 * that both start false, a categories string with no initial value, and a RequestFieldsWriter. The
 * companion builds the dialog that tokenRequestCoroutine posts when no payment categories come
 * back.
 */
package klarna

import androidx.lifecycle.MutableLiveData
import base.BasePaymentViewModel
import app.payment3.PaymentState
import app.payment5.PaymentErrorDialog
import text.FormattedMessageText
import app.text.RequestFieldsWriter
import ch.datatrans.payment.R
import ch.datatrans.payment.paymentmethods.PaymentMethodType

internal class KlarnaViewModel(sharedConfig: PaymentState) :
    BasePaymentViewModel(4, sharedConfig) {

    val helper = RequestFieldsWriter()
    val isProcessing = MutableLiveData(false)
    val isEnabled = MutableLiveData(false)
    val categories = MutableLiveData<String>()

    internal companion object {
        // Posts an error dialog whose message includes the Klarna identifier. Its callback is
        // NoCategoriesAction, so acting on the dialog reports a missing-categories
        // TechnicalException.
        fun showPaymentMethodUnavailable(viewModel: KlarnaViewModel) {
            viewModel.loading.postValue(
                PaymentErrorDialog(
                    R.string.datatrans_sdk_error_title_generic,
                    FormattedMessageText(
                        R.string.datatrans_sdk_error_message_payment_method_not_available,
                        PaymentMethodType.KLARNA.identifier
                    ),
                    NoCategoriesAction(viewModel)
                )
            )
        }
    }
}
