package ch.mnc.zvv.oneapp.helpers

import app.api.interceptor.ApiClient
import ch.datatrans.payment.api.TransactionListener
import ch.datatrans.payment.api.TransactionSuccess
import ch.datatrans.payment.exception.TransactionException
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.ActionWrapper
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentErrorTask
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A transaction listener to update the UI according to the running transaction.
 */
class PaymentTransactionListener(
    private val activity: BaseActivity,
    private val leistungIds: List<String>,
    private val paymentParams: MutableMap<String, Any?>,
    private val totalPrice: Int,
    private val funnel: String,
    private val orderNumber: Int,
    private val orderToken: String,
    private val onSuccess: ActionWrapper
) : TransactionListener {

    /**
     * Shows the error, tracks a sales failure for every product and reports the failed order.
     *
     * @param exception the error of the transaction
     */
    override fun onTransactionError(exception: TransactionException) {
        Timber.e("dt error: $exception")

        // Posted to the UI thread so the error dialog is shown there, whichever thread delivers
        // this callback.
        @Suppress("UNCHECKED_CAST")
        activity.runOnUiThread(PaymentErrorTask(activity, exception, paymentParams as Map<String, String>, 1))

        // One event per product id, all sharing the same price, funnel and error. An empty list
        // tracks nothing.
        leistungIds.forEach { leistungId ->
            AnalyticsHelper.trackEvent(
                "TechnicalAction", "sales failure", mapOf(
                    "leistung_id" to leistungId,
                    "total_price" to totalPrice,
                    "funnel" to funnel,
                    "error" to exception.message,
                    "acquirer_error_code" to "XXX"
                )
            )
        }

        // Launched on the app scope so the failure report can outlive the activity. Any error is
        // only logged and never reaches the user.
        CoroutineHelpers.appScope.launch(CoroutineHelpers.mainContext) {
            try {
                ApiClient.api.signalPaymentFailed(orderNumber, orderToken)
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }
    }

    /**
     * Handles a successful transaction and runs the success action.
     *
     * @param result the successful transaction
     */
    override fun onTransactionSuccess(result: TransactionSuccess) {
        // Storing the alias runs asynchronously. onSuccess below does not wait for it.
        CoroutineHelpers.appScope.launch {
            // only store as payment method if transaction ok and store is enabled
            storePaymentMethodCoroutine(result, activity)
        }
        // Runs straight away, before the alias has been stored.
        onSuccess()
    }
}
