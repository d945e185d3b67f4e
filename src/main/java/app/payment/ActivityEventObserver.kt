/*
 * One Observer class that PaymentActivity registers four times, with kind choosing the reaction.
 * Kind 0 opens VippsRelayActivity with the redirect URL through the activity's resultLauncher.
 * Kind 1 passes the error to the transaction handler. Kind 2 forwards a pending state to the
 * shared view model, or resets it on null. Any other kind completes it.
 */
package app.payment

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import ch.datatrans.payment.VippsRelayActivity
import ch.datatrans.payment.exception.TransactionException
import io.sentry.config.a_2
import app.payment5.TransactionState

class ActivityEventObserver(private val activity: PaymentActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(receiver: Any?) {
        when (kind) {
            0 -> {
                val redirectUrl = receiver as String
                val intent = Intent(activity.requireContext(), VippsRelayActivity::class.java)
                intent.putExtras(Bundle().apply {
                    putString("REDIRECT_URL", redirectUrl)
                })
                activity.resultLauncher.launch(intent)
            }
            1 -> {
                val transactionException = receiver as TransactionException
                val paymentViewModel = activity.transactionHandler()
                // Reading viewModel makes the lazy delegate create the view model if it does not
                // exist yet.
                activity.viewModel
                // a_2.b!! throws if a_2.b is null when an error arrives.
                paymentViewModel.onTransactionError(a_2.b!!, transactionException)
            }
            2 -> {
                val transactionState = receiver as TransactionState?
                if (transactionState != null) {
                    activity.sharedViewModel().state.postValue(transactionState)
                } else {
                    activity.sharedViewModel().resetState()
                }
            }
            else -> {
                activity.sharedViewModel().complete()
            }
        }
    }
}
