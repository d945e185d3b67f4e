/*
 * Drives the PayPal flow of the payment screen. On a fresh start with no reference yet, onCreate
 * either goes straight to metadata collection for a saved method or requests a token from the
 * backend inside viewModelScope. Results travel only through the view model's LiveData fields,
 * which onActivityCreated binds to ResultObserver instances numbered 0 to 6, so the reactions run
 * on the main thread. Backend failures become dialogs posted to errorState, with separate handling
 * for SSL errors, PaymentException and anything else. The host's in-progress flag is set when the
 * activity is created and cleared in onDestroy.
 */
package payment.paypal

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.payment3.PaymentDetails
import app.payment5.PaymentErrorDialog as ErrorDialog
import app.payment5.PaymentDialogHandler as RetryErrorDialog
import ch.datatrans.payment.R
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import io.sentry.config.a_2
import javax.net.ssl.SSLException
import kotlinx.coroutines.launch
import base.BaseActivity
import payment.factory.TwintViewModelFactory
import backend.IoDispatchers
import payment.xml.AuthorizeTokenCall
import payment.xml.PaymentException

internal class PaymentFragment : BaseActivity() {

    /**
     * The view model is created lazily and kept across recreation, so this factory block runs only
     * on first creation. The initial state is a_2.b when it is non-null and a_2.a_3 equals 3;
     * otherwise it is a copy of the registry's transaction model.
     */
    val viewModel by viewModels<AuthRequest> {
        val initialState = a_2.b?.takeIf { a_2.a_3 == 3 }
            ?: TransactionRegistry.transactionModel.copy()
        TwintViewModelFactory(initialState, 5)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Marks the host busy for as long as this screen exists; onDestroy resets the flag.
        hostViewModel().setInProgress(true)
        with(viewModel) {
            // These indices must match the branches in ResultObserver.onChanged: 0
            // clientMetadataId, 1 metadataCollected, 2 startPayment, 3 confirmRequested, 4
            // dismissRequested, 5 authFailure, 6 errorState.
            clientMetadataId.observe(this@PaymentFragment, ResultObserver(this@PaymentFragment, 0))
            metadataCollected.observe(this@PaymentFragment, ResultObserver(this@PaymentFragment, 1))
            startPayment.observe(this@PaymentFragment, ResultObserver(this@PaymentFragment, 2))
            confirmRequested.observe(this@PaymentFragment, ResultObserver(this@PaymentFragment, 3))
            dismissRequested.observe(this@PaymentFragment, ResultObserver(this@PaymentFragment, 4))
            authFailure.observe(this@PaymentFragment, ResultObserver(this@PaymentFragment, 5))
            errorState.observe(this@PaymentFragment, ResultObserver(this@PaymentFragment, 6))
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // This runs only without saved state and while a_2.b has no reference, so a recreated
        // screen or an already authorized transaction does not request a second token.
        if (bundle == null && a_2.b?.reference == null) {
            // A saved method skips the token request; observer 1 collects metadata and then
            // requests confirmation.
            if (a_2.b!!.selectedSavedMethod != null) {
                viewModel.metadataCollected.postValue(null)
            } else {
                viewModel.viewModelScope.launch {
                    try {
                        // When paymentResult is present, details are rebuilt from it with 0 as the
                        // first argument and an empty last field. Otherwise the stored
                        // paymentDetails are used, and they must then be non-null.
                        val paymentDetails = a_2.b!!.paymentResult?.let { result ->
                            with(result) {
                                PaymentDetails(
                                    0,
                                    currencyCode,
                                    merchantId,
                                    refno,
                                    refno2,
                                    refno3,
                                    "",
                                )
                            }
                        } ?: a_2.b!!.paymentDetails!!
                        val client = IoDispatchers.client
                        // The call's result is destructured into the new reference and the client
                        // metadata id the backend returned.
                        val (refno, clientMetadataId) = client.execute(
                            AuthorizeTokenCall(
                                client,
                                paymentDetails,
                                PaymentMethodType.PAY_PAL,
                                a_2.b!!.paymentConfig,
                            ),
                            "Unable to request Token.",
                        )
                        // The reference is stored before anything is posted, so the observers and
                        // any later onCreate check see it.
                        a_2.b!!.reference = refno
                        // clientMetadataId feeds that id to Magnes through observer 0, and
                        // startPayment then begins the transaction with the payment handler
                        // through observer 2.
                        viewModel.clientMetadataId.postValue(clientMetadataId)
                        viewModel.startPayment.postValue(null)
                    } catch (e: SSLException) {
                        viewModel.errorState.postValue(
                            RetryErrorDialog(
                                R.string.datatrans_sdk_error_title_generic,
                                R.string.datatrans_sdk_error_message_no_secure_connection,
                                viewModel::startAliasRequest,
                                NoSecureConnectionAction(viewModel),
                            ),
                        )
                    } catch (e: PaymentException) {
                        // Same dialog shape as the SSL case but with the connection-retry message,
                        // and RetryAction also clears the error and closes.
                        viewModel.errorState.postValue(
                            RetryErrorDialog(
                                R.string.datatrans_sdk_error_title_generic,
                                R.string.datatrans_sdk_error_message_connection_retry,
                                viewModel::startAliasRequest,
                                RetryAction(viewModel),
                            ),
                        )
                    } catch (e: Exception) {
                        // For any other exception, the failure is reported through authFailure
                        // only when the dialog's action runs. The title and message depend on
                        // whether a saved method is selected.
                        val action = AuthFailureAction(viewModel, e)
                        when {
                            a_2.b!!.selectedSavedMethod != null ->
                                viewModel.errorState.postValue(
                                    ErrorDialog(
                                        R.string.datatrans_sdk_error_title_generic,
                                        R.string.datatrans_sdk_error_message_authentication_failed,
                                        action,
                                    ),
                                )

                            else ->
                                viewModel.errorState.postValue(
                                    ErrorDialog(
                                        R.string.datatrans_sdk_error_title_registration_failed,
                                        R.string.datatrans_sdk_error_message_authentication_failed_short,
                                        action,
                                    ),
                                )
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with setInProgress(true) in onActivityCreated.
        hostViewModel().setInProgress(false)
    }
}
