/*
 * The Vipps payment screen's view model turns redirect results and request failures into LiveData
 * updates. startPaymentFlow builds the redirect parameters from the shared a_2.b state and
 * launches RedirectUrlRequest on runner. The runner is given this view model, which also
 * implements RequestErrorListener. A redirect result sets the reference on a_2.b and posts the
 * address to redirectUrl. Each failure callback posts a dialog to pendingState.
 */
package app.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.payment.redirect.PaymentRedirectParams
import app.payment.redirect.RedirectUrlCallback
import app.payment.redirect.RedirectUrlRequest
import app.payment3.PaymentState
import app.payment5.PaymentDialogHandler
import app.payment5.PaymentErrorDialog
import base.BasePaymentViewModel
import ch.datatrans.payment.R
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import io.sentry.config.a_2
import requestdispatch.CoroutineRunner
import requestdispatch.RequestErrorListener
import requestdispatch.SendRequestDeferredAction
import requestdispatch.SendRequestOnceAction
import requestdispatch.SendRequestRetryAction

/**
 * The Vipps screen's view model. The 2 must match the value TransactionViewModelFactory compares
 * a_2.a_3 with. [redirectUrl] is the address that opens Vipps, [pendingState] the dialog shown over
 * the screen (null when none) and [completed] is posted when the screen is done.
 */
class PaymentViewModel(
    transactionState: PaymentState,
    savedStateHandle: SavedStateHandle
) : BasePaymentViewModel(2, transactionState), RedirectUrlCallback, RequestErrorListener {

    val redirectUrl = MutableLiveData<String?>()
    val pendingState get() = loading
    val completed get() = finished

    /**
     * Runs requests in viewModelScope, so they are cancelled when the view model is cleared.
     */
    val runner = CoroutineRunner(viewModelScope, this)

    override fun onRedirectUrlResult(redirectUrl: String?, reference: String?) {
        // The reference is stored before the address is posted, so observers of redirectUrl see it
        // set; a_2.b must be non-null.
        a_2.b!!.reference = reference
        this.redirectUrl.postValue(redirectUrl)
    }

    /**
     * With a saved method selected, the dialog reports failed authentication; otherwise it reports
     * failed registration with the short message. Both dialogs run ErrorHandler with the
     * exception.
     */
    override fun onError(e: Exception) {
        val action = { ErrorHandler(this, e)(); Unit }
        pendingState.postValue(
            if (a_2.b!!.selectedSavedMethod != null) {
                PaymentErrorDialog(R.string.datatrans_sdk_error_title_generic, R.string.datatrans_sdk_error_message_authentication_failed, action)
            } else {
                PaymentErrorDialog(R.string.datatrans_sdk_error_title_registration_failed, R.string.datatrans_sdk_error_message_authentication_failed_short, action)
            }
        )
    }

    /**
     * The dialog gets the deferred action d and a SuccessHandler action.
     */
    override fun onConnectionError(d: SendRequestDeferredAction) {
        pendingState.postValue(
            PaymentDialogHandler(R.string.datatrans_sdk_error_title_generic, R.string.datatrans_sdk_error_message_connection_retry, d, { SuccessHandler(this)(); Unit })
        )
    }

    /**
     * The dialog's only action runs CancelHandler with the retry action c.
     */
    override fun onNetworkError(c: SendRequestRetryAction) {
        pendingState.postValue(
            PaymentErrorDialog(R.string.datatrans_sdk_error_title_generic, R.string.datatrans_sdk_error_message_connection_retry, { CancelHandler(this, c)(); Unit })
        )
    }

    /**
     * The dialog gets the once-only action b and a ResetHandler action.
     */
    override fun onInsecureConnection(b: SendRequestOnceAction) {
        pendingState.postValue(
            PaymentDialogHandler(R.string.datatrans_sdk_error_title_generic, R.string.datatrans_sdk_error_message_no_secure_connection, b, { ResetHandler(this)(); Unit })
        )
    }
}

/** Requests the address that opens Vipps for the current payment; failures come back as dialogs. */
fun startPaymentFlow(activity: PaymentActivity) {
    val viewModel = activity.viewModel
    // a_2.b and its paymentDetails must be set before this call, or the !! operators throw.
    val state = a_2.b!!
    val params = PaymentRedirectParams(viewModel.runner, viewModel, state.paymentDetails!!, state.paymentConfig, PaymentMethodType.VIPPS)
    viewModel.runner.launchRequest(false) { RedirectUrlRequest(params, null)() }
}
