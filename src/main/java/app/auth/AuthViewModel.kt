/*
 * Turns authentication outcomes and request failures into LiveData posts for the screen. A result
 * stores the transaction id on a_2.b before posting, and each failure posts a dialog through
 * dialogEvent. Every a_2.b!! read throws NullPointerException if that value is still null when a
 * callback arrives.
 */
package app.auth

import androidx.lifecycle.viewModelScope
import authentication.AuthenticationCallback
import ch.datatrans.payment.R
import app.payment5.PaymentErrorDialog
import app.payment5.PaymentDialogHandler
import livedata.SingleLiveEvent
import io.sentry.config.a_2
import app.payment3.PaymentState
import requestdispatch.CoroutineRunner
import requestdispatch.RequestErrorListener
import requestdispatch.SendRequestDeferredAction
import requestdispatch.SendRequestOnceAction
import requestdispatch.SendRequestRetryAction
import base.BasePaymentViewModel
import androidx.lifecycle.MutableLiveData

class AuthViewModel(paymentState: PaymentState) : BasePaymentViewModel(5, paymentState), AuthenticationCallback, RequestErrorListener {

    @JvmField
    val eventBus = SingleLiveEvent<String>()

    /**
     * Runs in viewModelScope, so its work is cancelled when this view model is cleared, and it
     * gets this view model as its second argument.
     */
    @JvmField
    val authFlow = CoroutineRunner(viewModelScope, this)

    /** The dialog over the screen (null when none): the base's loading state. */
    val dialogEvent get() = loading
    val transactionState get() = loading
    val errors get() = error
    val clearEvent get() = finished

    /** The authentication result, posted once its transaction id is stored. */
    val authResultEvent = MutableLiveData<String>()

    override fun setAuthResult(authResult: String, transactionId: String) {
        // Written before posting so observers of authResultEvent can read the id. postValue
        // delivers later on the main thread, and two posts before delivery keep only the second.
        a_2.b!!.reference = transactionId
        authResultEvent.postValue(authResult)
    }

    override fun onError(e: Exception) {
        // Wraps this view model and the exception, and both dialog choices below take it as their
        // action.
        val showError = ShowErrorAction(this, e)
        // A saved payment method means this was an authentication, otherwise a registration
        dialogEvent.postValue(if (a_2.b!!.selectedSavedMethod != null) {
            PaymentErrorDialog(R.string.datatrans_sdk_error_title_generic, R.string.datatrans_sdk_error_message_authentication_failed, showError)
        } else {
            PaymentErrorDialog(R.string.datatrans_sdk_error_title_registration_failed, R.string.datatrans_sdk_error_message_authentication_failed_short, showError)
        })
    }

    /**
     * Carries the deferred request itself plus a ClearResultAction as a second action.
     */
    override fun onConnectionError(d: SendRequestDeferredAction) =
        dialogEvent.postValue(PaymentDialogHandler(R.string.datatrans_sdk_error_title_generic, R.string.datatrans_sdk_error_message_connection_retry, d, ClearResultAction(this)))

    override fun onNetworkError(c: SendRequestRetryAction) =
        dialogEvent.postValue(PaymentErrorDialog(R.string.datatrans_sdk_error_title_generic, R.string.datatrans_sdk_error_message_connection_retry, ResetViewModelAction(this, c)))

    /**
     * Same shape as onConnectionError, with the no-secure-connection message, the one-shot request
     * and a ClearErrorAction.
     */
    override fun onInsecureConnection(b: SendRequestOnceAction) =
        dialogEvent.postValue(PaymentDialogHandler(R.string.datatrans_sdk_error_title_generic, R.string.datatrans_sdk_error_message_no_secure_connection, b, ClearErrorAction(this)))
}
