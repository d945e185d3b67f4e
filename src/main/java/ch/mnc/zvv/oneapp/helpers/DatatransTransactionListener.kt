/*
 * Reacts to the outcome of a Datatrans payment transaction. Every outcome first removes the
 * session for transactionToken from the LiveChatManager passed as activity. A failure is logged
 * and handed, with message, to a TaskRunnable that runs on the context activity's UI thread. A
 * success that carries a saved payment method launches savePaymentMethodCoroutine in the
 * activity's lifecycle scope, which calls onSuccess once the method is stored.
 */
package ch.mnc.zvv.oneapp.helpers

import androidx.lifecycle.lifecycleScope
import ch.datatrans.payment.api.TransactionListener
import ch.datatrans.payment.api.TransactionSuccess
import ch.datatrans.payment.exception.TransactionException
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.AboNavigationAction
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.extensions.launchCatching
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.models.PaymentMethod
import dialogs.showAlert
import app.core.TaskRunnable
import timber.log.Timber

/**
 * Callback for Datatrans transaction events
 */
class DatatransTransactionListener(
        val activity: LiveChatManager,
        val transactionToken: String?,
        val context: BaseActivity,
        val message: String?,
        val onSuccess: (PaymentMethod) -> Unit) : TransactionListener {

    /**
     * A cancel only ends the session, and no message is shown.
     */
    override fun onTransactionCancel(mobileToken: String) {
        super.onTransactionCancel(mobileToken)
        activity.removeSession(transactionToken)
    }

    override fun onTransactionError(exception: TransactionException) {
        activity.removeSession(transactionToken)
        Timber.d("dt exc: $exception")
        context.runOnUiThread(TaskRunnable(exception, context, message, 8))
    }

    override fun onTransactionSuccess(result: TransactionSuccess) {
        activity.removeSession(transactionToken)
        // Without a saved payment method nothing is stored, and an alert is shown instead.
        result.savedPaymentMethod?.let { pm ->
            pm.toJson()
            pm.toString()
            context.registerJob(context.lifecycleScope.launchCatching(
                    context = getMainContext(),
                    block = {
                        savePaymentMethodCoroutine(context, pm, onSuccess)
                    },
                    onError = AboNavigationAction(context, 6)), null)
        } ?: context.showAlert("Unexpectedly no CC alias")
    }
}
