package app.ui.bridge

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.payment3.PaymentState
import app.payment5.PaymentDialogHandler
import app.payment5.PaymentErrorDialog
import base.BasePaymentViewModel
import ch.datatrans.payment.R
import io.sentry.config.a_2
import requestdispatch.CoroutineRunner
import requestdispatch.RequestErrorListener
import requestdispatch.SendRequestDeferredAction
import requestdispatch.SendRequestOnceAction
import requestdispatch.SendRequestRetryAction

/**
 * The Swish screen's view model. The 1 must match the value TransactionViewModelFactory compares
 * a_2.a_3 with. [intentLiveData] carries the intent that opens Swish, [exceptionLiveData] the
 * failure that ends the payment, [transactionLiveData] the dialog shown over the screen (null when
 * none) and [completionLiveData] is posted when the screen is done.
 */
class XmlElement(
    state: PaymentState,
    val swishOptions: Any?,
    savedStateHandle: SavedStateHandle
) : BasePaymentViewModel(1, state), RequestErrorListener {

    val intentLiveData = MutableLiveData<Intent>()
    val exceptionLiveData get() = error
    val transactionLiveData get() = loading
    val completionLiveData get() = finished

    val runner = CoroutineRunner(viewModelScope, this)

    /** The Melrivel registration runs on this view model: its [runner] and [intentLiveData]. */
    val melrivelFlow: XmlElement get() = this

    /** Offers the failure in a dialog whose button ends the payment with it. */
    fun handleError(e: Exception) {
        val action = { PostAuthenticationError(this, e)(); Unit }
        transactionLiveData.postValue(
            if (a_2.b!!.selectedSavedMethod != null) {
                PaymentErrorDialog(R.string.datatrans_sdk_error_title_generic, R.string.datatrans_sdk_error_message_authentication_failed, action)
            } else {
                PaymentErrorDialog(R.string.datatrans_sdk_error_title_registration_failed, R.string.datatrans_sdk_error_message_authentication_failed_short, action)
            }
        )
    }

    override fun onError(e: Exception) = handleError(e)

    override fun onConnectionError(d: SendRequestDeferredAction) {
        transactionLiveData.postValue(
            PaymentDialogHandler(R.string.datatrans_sdk_error_title_generic, R.string.datatrans_sdk_error_message_connection_retry, d, { SuccessSignal(this)(); Unit })
        )
    }

    override fun onNetworkError(c: SendRequestRetryAction) {
        transactionLiveData.postValue(
            PaymentErrorDialog(R.string.datatrans_sdk_error_title_generic, R.string.datatrans_sdk_error_message_connection_retry, { ResetAndRun(this, c)(); Unit })
        )
    }

    override fun onInsecureConnection(b: SendRequestOnceAction) {
        transactionLiveData.postValue(
            PaymentDialogHandler(R.string.datatrans_sdk_error_title_generic, R.string.datatrans_sdk_error_message_no_secure_connection, b, { CompletionSignal(this)(); Unit })
        )
    }
}
