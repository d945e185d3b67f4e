/*
 * Runs a Google Pay payment from start to result. startWalletRequest builds a PaymentDataRequest
 * and posts it for the UI to launch, and onActivityResult handles what the wallet sends back. On
 * success it reads the tokenization token, passes customer info to an optional callback, and sends
 * the token to the backend in a coroutine. A registered result completes at once; otherwise
 * AuthController takes over and reports back through the AuthCallback overrides. Most failures
 * become dialog states posted to stateLiveData, with retry actions that call startWalletRequest
 * again or resume authentication, and a_2.b must be set before any call.
 */
package googlepay

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import backend.IoDispatchers
import authentication.AuthCallback
import authentication.AuthController
import authentication.ResumeAuthLambda
import base.BasePaymentViewModel
import ch.datatrans.payment.R
import ch.datatrans.payment.exception.AuthenticationException
import ch.datatrans.payment.exception.GooglePayTransactionException
import ch.datatrans.payment.exception.TechnicalException
import ch.datatrans.payment.paymentmethods.GooglePayCustomerInfo
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.gson.Gson
import dialog.ErrorDialogState
import app.payment5.PaymentDialogHandler
import io.sentry.config.a_2
import javax.net.ssl.SSLException
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import payment.xml.PaymentException
import payment.xml.WalletTransactionCall
import org.json.JSONException
import org.json.JSONObject
import result.PaymentResult
import app.payment3.PaymentState
import unnamed.ComposeNodeHelper

class GooglePayViewModel internal constructor(
    paymentState: PaymentState,
) : BasePaymentViewModel(paymentState = paymentState), AuthCallback {

    /**
     * Gets this view model as its callback, so authentication outcomes arrive at
     * onTransactionModel, postState, postAuthError, postPaymentResult and showRetryForAction
     * below.
     */
    val authenticator: AuthController = AuthController(paymentState, this)
    /**
     * Filled only through postPaymentResult, which uses postValue, so the authenticator may
     * deliver results from a background thread.
     */
    internal val resultLiveData = SingleLiveEvent<PaymentResult>()
    /**
     * Set only in onActivityResult once a token has been parsed; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var walletToken: String

    /**
     * Also used as the retry action of the connection dialogs, so a retry starts again here with a
     * fresh wallet request.
     */
    fun startWalletRequest() {
        // a_2.b holds the shared state of the running transaction
        val config = a_2.b!!.paymentConfig.googlePayConfig
        // Without a Google Pay config, reportError shows "Google Pay payments have to be
        // configured via the TransactionOptions." and no request is posted.
        if (config == null) {
            reportError(
                String.format("%s payments have to be configured via the TransactionOptions.", "Google Pay")
            )
            return
        }

        // If a payment result already exists, the wallet sheet is skipped: Google Pay with an
        // empty id becomes the selected saved method, the reference is cleared and completion is
        // signalled.
        if (a_2.b!!.paymentResult != null) {
            a_2.b!!.setSelectedSavedMethod(SavedPaymentMethod(PaymentMethodType.GOOGLE_PAY, ""))
            a_2.b!!.reference = ""
            // LiveData.setValue must run on the main thread, so this branch requires
            // startWalletRequest to be called there.
            completedLiveData.setValue(null)
            return
        }

        try {
            val paymentDataRequestJson =
                com.ralderel.sdk.core.internal.notification.call.activity.a_2(config).w(a_2.b!!.paymentDetails!!)
            // The builder's JSON is turned into a string and parsed, and the request is posted for
            // an observer to launch the wallet sheet.
            val request: PaymentDataRequest = PaymentDataRequest.fromJson(paymentDataRequestJson.toString())
            paymentDataRequestLiveData.postValue(request)
        } catch (e: JSONException) {
            e.printStackTrace()
            reportError()
        }
    }

    /**
     * Suspends the caller; the backend call itself runs in a separate viewModelScope coroutine, so
     * this can return before the payment finishes.
     */
    suspend fun onActivityResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                loadingLiveData.postValue(true)
                // A null intent or one without payment data leaves paymentInformation null, which
                // ends in reportError.
                val paymentData = data?.let { PaymentData.getFromIntent(it) }
                val paymentInformation = paymentData?.toJson() ?: run {
                    reportError()
                    return
                }
                val customerInfo = Gson().fromJson(paymentInformation, GooglePayCustomerInfo::class.java)
                try {
                    // The callback is optional. If it throws GooglePayTransactionException, the
                    // payment stops with a generic dialog whose action holds that exception.
                    a_2.b!!.paymentConfig.googlePayConfig?.customerInfoCallback?.onCustomerInfoReceived(
                        customerInfo
                    )
                } catch (pte: GooglePayTransactionException) {
                    stateLiveData.postValue(
                        ErrorDialogState(
                            title = R.string.datatrans_sdk_error_title_generic,
                            message = R.string.datatrans_sdk_error_message_generic,
                            actionState = GooglePayErrorState(this, pte)
                        )
                    )
                    return
                }
                // Reads paymentMethodData.tokenizationData.token. For example,
                // {"paymentMethodData":{"tokenizationData":{"token":"abc"}}} gives "abc". Any
                // missing key throws JSONException, which yields null and then reportError.
                val walletToken = try {
                    JSONObject(paymentInformation).getJSONObject("paymentMethodData")
                        .getJSONObject("tokenizationData").getString("token")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
                if (walletToken != null) {
                    this.walletToken = walletToken

                    // viewModelScope cancels this call if the view model is cleared. It also runs
                    // on the main dispatcher, which allows the setValue call further down.
                    viewModelScope.launch {
                        try {
                            val paymentDetails = a_2.b!!.paymentDetails!!
                            val walletService = IoDispatchers.client
                            val model = walletService.execute(
                                WalletTransactionCall(
                                    walletService,
                                    this@GooglePayViewModel.walletToken,
                                    paymentDetails,
                                    PaymentMethodType.GOOGLE_PAY
                                ),
                                "Unable to start wallet service."
                            )

                            // A null registered flag counts as not registered and leads to
                            // authentication.
                            if (model.registered == true) {
                                a_2.b!!.setSelectedSavedMethod(
                                    SavedPaymentMethod(PaymentMethodType.GOOGLE_PAY, "")
                                )
                                a_2.b!!.reference = model.token
                                completedLiveData.setValue(null)
                            } else {
                                // The result is not handled here; AuthController reports back
                                // through the callback overrides.
                                authenticator.authenticate(model.token, model.expiryDate)
                            }
                        } catch (e: SSLException) {
                            stateLiveData.postValue(
                                PaymentDialogHandler(
                                    R.string.datatrans_sdk_error_title_generic,
                                    R.string.datatrans_sdk_error_message_no_secure_connection,
                                    this@GooglePayViewModel::startWalletRequest,
                                    SecureConnectionDismissAction(this@GooglePayViewModel)
                                )
                            )
                        } catch (e: PaymentException) {
                            showConnectionRetry()
                        } catch (e: Exception) {
                            val postAction = ErrorState(this@GooglePayViewModel, e)
                            // A selected saved method means the failure counts as an
                            // authentication failure; otherwise the registration-failed wording is
                            // used.
                            if (a_2.b!!.selectedSavedMethod != null) {
                                stateLiveData.postValue(ErrorDialogState(
                                    title = R.string.datatrans_sdk_error_title_generic,
                                    message = R.string.datatrans_sdk_error_message_authentication_failed,
                                    actionState = postAction)
                                )
                            } else {
                                stateLiveData.postValue(
                                    ErrorDialogState(
                                        title = R.string.datatrans_sdk_error_title_registration_failed,
                                        message = R.string.datatrans_sdk_error_message_authentication_failed_short,
                                        actionState = postAction)
                                )
                            }
                        }
                    }
                } else {
                    reportError()
                }
            }
            // Cancelling the wallet sheet shows no error and only signals that the result should
            // be cleared.
            Activity.RESULT_CANCELED -> clearResultLiveData.setValue(null)
            AutoResolveHelper.RESULT_ERROR -> {
                loadingLiveData.postValue(true)
                // A missing status falls back to error code -1, so reportError always gets a code
                // on this path.
                val statusCode = AutoResolveHelper.getStatusFromIntent(data)?.statusCode ?: -1
                reportError(errorCode = statusCode)
            }
            else -> error("Unexpected result from Google Pay request received")
        }
    }

    override fun postPaymentResult(result: PaymentResult) = resultLiveData.postValue(result)

    override fun onTransactionModel(transactionModel: PaymentState) {
        // A null reference is stored as an empty string.
        val reference = transactionModel.reference ?: ""
        a_2.b!!.setSelectedSavedMethod(SavedPaymentMethod(PaymentMethodType.GOOGLE_PAY, ""))
        a_2.b!!.reference = reference
        completedLiveData.setValue(null)
    }

    override fun postState(state: ErrorDialogState) {
        stateLiveData.postValue(state)
    }

    override fun postAuthError(e: AuthenticationException) {
        authErrorLiveData.postValue(e)
    }

    /**
     * The error code suffix is added only when errorCode is not null. The exception carries the
     * current reference from a_2.b, and the saved-method check picks the dialog wording in the
     * same way as the coroutine's catch.
     */
    private fun reportError(errorMessage: String = "Google Pay Error", errorCode: Int? = null) {
        val fullMessage =
            "$errorMessage${if (errorCode != null) ComposeNodeHelper.withErrorCode(errorCode, ", error code: ") else ""}"
        val e = TechnicalException(
            fullMessage,
            null,
            PaymentMethodType.GOOGLE_PAY,
            a_2.b!!.reference
        )
        val postAction = ErrorState(this@GooglePayViewModel, e)

        if (a_2.b!!.selectedSavedMethod != null) {
            stateLiveData.postValue(
                ErrorDialogState(
                    title = R.string.datatrans_sdk_error_title_generic,
                    message = R.string.datatrans_sdk_error_message_authentication_failed,
                    actionState = postAction
                )
            )
        } else {
            stateLiveData.postValue(
                ErrorDialogState(
                    title = R.string.datatrans_sdk_error_title_registration_failed,
                    message = R.string.datatrans_sdk_error_message_authentication_failed_short,
                    actionState = postAction
                )
            )
        }
    }

    override fun clearResult() {
        clearResultLiveData.setValue(null)
    }

    /**
     * Retrying here restarts from startWalletRequest and does not reuse the stored walletToken.
     */
    override fun showConnectionRetry() {
        stateLiveData.postValue(PaymentDialogHandler(
            R.string.datatrans_sdk_error_title_generic,
            R.string.datatrans_sdk_error_message_connection_retry,
            this::startWalletRequest,
            ConnectionRetryDismissAction(this)
        ))
    }

    /**
     * Unlike showConnectionRetry, the retry action wraps resumeLambda, so a retry continues the
     * paused authentication instead of opening the wallet again.
     */
    override fun showRetryForAction(resumeLambda: ResumeAuthLambda) {
        stateLiveData.postValue(PaymentDialogHandler(
            R.string.datatrans_sdk_error_title_generic,
            R.string.datatrans_sdk_error_message_connection_retry,
            AuthRetryAction(this, resumeLambda),
            AuthRetryDismissAction(this)
        ))
    }
}
