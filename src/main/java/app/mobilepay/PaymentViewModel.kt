/*
 * Drives a MobilePay payment: processor sends the request through a CoroutineRunner on
 * viewModelScope and reports back to this class, which acts as both redirect callback and request
 * error listener. Results reach the screen only through LiveData: redirectUrl here, plus loading,
 * error and finished from the base class. Error paths post dialog objects to loading; their
 * buttons then clear loading and rerun the request, post an error, or post finished.
 */
package app.mobilepay

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BasePaymentViewModel
import ch.datatrans.payment.R
import ch.datatrans.payment.exception.AuthenticationException
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.exception.TechnicalException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import app.payment5.PaymentErrorDialog
import app.payment5.PaymentDialogHandler
import io.sentry.config.a_2
import app.payment.redirect.PaymentRedirectParams
import app.payment.redirect.RedirectUrlCallback
import requestdispatch.SendRequestDeferredAction
import requestdispatch.RequestErrorListener
import requestdispatch.SendRequestOnceAction
import requestdispatch.SendRequestRetryAction
import requestdispatch.CoroutineRunner
import app.payment3.PaymentState

class PaymentViewModel(
    _transactionState: PaymentState,
    savedStateHandle: SavedStateHandle
) : BasePaymentViewModel(7, _transactionState), RedirectUrlCallback, RequestErrorListener {

    val redirectUrl = MutableLiveData<String?>()

    /**
     * The reference is stored in the shared state before the URL is posted, so onError can fall
     * back to it and a fresh screen start skips restarting the payment.
     */
    override fun onRedirectUrlResult(redirectUrl: String?, reference: String?) {
        a_2.b!!.reference = reference
        this.redirectUrl.postValue(redirectUrl)
    }

    override fun onError(e: Exception) {
        // Runs only when the dialog button is pressed. The transaction id comes from a
        // BackendException when present, else the stored reference; a TechnicalException is passed
        // on as is, and every other exception is wrapped in an AuthenticationException.
        val action = {
            loading.postValue(null)
            val transactionId = (e as? BackendException)?.transactionId
                ?: a_2.b!!.reference
            error.postValue(
                if (e !is TechnicalException) {
                    AuthenticationException(e, PaymentMethodType.MOBILE_PAY, transactionId)
                } else {
                    e
                }
            )
        }
        // A selected saved method picks the generic authentication message; otherwise the
        // registration-failed title and short message are shown.
        loading.postValue(
            if (a_2.b!!.selectedSavedMethod != null) {
                PaymentErrorDialog(
                    title = R.string.datatrans_sdk_error_title_generic,
                    message = R.string.datatrans_sdk_error_message_authentication_failed,
                    buttonAction = action
                )
            } else {
                PaymentErrorDialog(
                    title = R.string.datatrans_sdk_error_title_registration_failed,
                    message = R.string.datatrans_sdk_error_message_authentication_failed_short,
                    buttonAction = action
                )
            }
        )
    }

    /**
     * Yes reruns the deferred request; no clears the dialog and ends the flow.
     */
    override fun onConnectionError(action: SendRequestDeferredAction) {
        loading.postValue(
            PaymentDialogHandler(
                titleResId = R.string.datatrans_sdk_error_title_generic,
                messageResId = R.string.datatrans_sdk_error_message_connection_retry,
                yesListener = action,
                noListener = {
                    loading.postValue(null)
                    finished.postValue(Unit)
                }
            )
        )
    }

    override fun onNetworkError(action: SendRequestRetryAction) {
        // The dialog is cleared before the retry, so a new error dialog from that retry is not
        // overwritten.
        val actionAndReset = {
            loading.postValue(null)
            action()
        }
        loading.postValue(
            PaymentErrorDialog(
                title = R.string.datatrans_sdk_error_title_generic,
                message = R.string.datatrans_sdk_error_message_connection_retry,
                buttonAction = actionAndReset
            )
        )
    }

    /**
     * Same yes/no choice as a connection error, with the insecure-connection message.
     */
    override fun onInsecureConnection(action: SendRequestOnceAction) {
        loading.postValue(
            PaymentDialogHandler(
                titleResId = R.string.datatrans_sdk_error_title_generic,
                messageResId = R.string.datatrans_sdk_error_message_no_secure_connection,
                yesListener = action,
                noListener = {
                    loading.postValue(null)
                    finished.postValue(Unit)
                }
            )
        )
    }

    /**
     * Built during construction; paymentDetails!! throws if the state has no payment details.
     */
    internal val processor = PaymentRedirectParams(
        client = CoroutineRunner(
            scope = viewModelScope,
            listener = this@PaymentViewModel
        ),
        callback = this@PaymentViewModel,
        payment = _transactionState.paymentDetails!!,
        options = _transactionState.paymentConfig,
        paymentMethodType = PaymentMethodType.MOBILE_PAY
    )
}
