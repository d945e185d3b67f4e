/*
 * Preorders a contract for the presenter's offer on the backend, then pays it through the
 * Datatrans SDK with a saved payment method. The preorder response supplies a mobile token that
 * starts a Datatrans transaction. The subscribed listener sends an SDK error back to the presenter
 * and hands a success to signalContractPaidCoroutine, which confirms the payment. A failed
 * preorder whose API error type is "nocontracttopay" is retried through presenter.submitPayment,
 * doubling the wait each round until the delay reaches 8000 ms.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import androidx.lifecycle.lifecycleScope
import ch.datatrans.payment.api.DCCShowMode
import ch.datatrans.payment.api.Transaction
import ch.datatrans.payment.api.TransactionListener
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.api.TransactionSuccess
import ch.datatrans.payment.exception.TransactionException
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.ioContext
import ch.mnc.zvv.oneapp.extensions.mainContext
import ch.mnc.zvv.oneapp.models.DATATRANS_SCHEME
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.PreorderContractResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.interceptor.ApiClient

suspend fun preorderContractCoroutine(
    presenter: HalftaxPlusPurchaseViewModel,
    savedCard: SavedPaymentMethod,
    activity: BaseActivity,
    onSuccess: () -> Unit,
    nextDelayDuration: Long,
    paymentMethod: PaymentMethod
): Unit {
    // Without a token from authHelper the function returns silently, so no request is made and no
    // error is shown.
    val token: String = presenter.authHelper.value.awaitReady() ?: return
    try {
        // Expiry month and year are sent only for a SavedCard; other saved method types pass null
        // for both.
        val response: PreorderContractResponse = ApiClient.api.preorderContract(
            presenter.offer.id,
            presenter.offer.payAmount,
            token,
            savedCard.type.identifier,
            savedCard.alias,
            when (savedCard) {
                is SavedCard ->
                    savedCard.cardExpiryDate?.month
                else -> null
            },
            when (savedCard) {
                is SavedCard ->
                    savedCard.cardExpiryDate?.year
                else -> null
            },
            "sbb",
            true
        )
        withContext(ioContext) {
            //start a new transaction from the payload
            val transaction = Transaction(response.mobileToken)
            //The transaction listener will be called with the result of the transaction
            Transaction.subscribe(activity, object : TransactionListener {
                override fun onTransactionError(exception: TransactionException) {
                    // The error handler runs in the activity's lifecycle scope and is dropped if
                    // that scope is cancelled first, while a success goes through appScope so the
                    // paid contract is still confirmed after the activity is gone.
                    activity.lifecycleScope.launch(mainContext) {
                        presenter.handleTransactionError(activity, exception)
                    }
                }

                override fun onTransactionSuccess(result: TransactionSuccess) {
                    // Confirmation starts with a 1000 ms retry delay.
                    appScope.launch(mainContext) {
                        signalContractPaidCoroutine(response, token, presenter, onSuccess, 1000)
                    }
                }
            })
            //set the options and start the transaction
            transaction.options.apply {
                isTesting = false
                appCallbackScheme = DATATRANS_SCHEME
                savedCardDCCShowMode = DCCShowMode.NEVER
            }

            TransactionRegistry.startTransaction(activity, transaction)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that a cancelled caller is neither reported as a payment
        // error nor retried.
        throw e
    } catch (e: Exception) {
        val showError: (String?) -> Unit = { message -> presenter.cascade(activity, message) }
        val apiError = ApiClient.toApiError(e)
        when {
            apiError == null -> {
                showError(null)
            }
            // This cap is checked before the error type. Starting at 1000 ms, the retries wait
            // 1000, 2000 and 4000 ms, and a failure of the call made with 8000 shows a generic
            // error even when the type is "nocontracttopay".
            nextDelayDuration >= 8000 -> {
                showError(null)
            }
            apiError.type != "nocontracttopay" -> {
                showError(apiError.message)
            }
            else -> {
                // no contract to pay yet: wait and retry with a doubled delay
                delay(nextDelayDuration)
                // The retry goes back through presenter.submitPayment rather than recursing here,
                // and passes the doubled delay as the next nextDelayDuration.
                presenter.submitPayment(activity, paymentMethod, onSuccess, nextDelayDuration * 2)
            }
        }
    }
}
