/*
 * Routes each incoming value to the PaymentFragment or its view models. Token results start a
 * transaction, and completion and failure go to the transaction view model. The remaining kinds
 * finish or reset the screen, update the stored transaction state, or change the pay button's
 * visibility, enabled flag and text.
 */
package klarna

import android.view.View
import androidx.lifecycle.X_2
import app.payment5.TransactionState
import text.MessageText
import app.util.AppHelpers
import ch.datatrans.payment.exception.TransactionException
import io.sentry.config.a_2

// One observer class serving several streams; kind selects how the value is handled.
internal class ResultObserver(
    private val fragment: PaymentFragment,
    private val kind: Int
) : X_2<Any?> {
    /**
     * Each kind casts value to one expected type, so a stream wired to the wrong kind fails with
     * ClassCastException. Any kind above 7 falls to the else branch and is read as button text.
     */
    override fun d(value: Any?) {
        when (kind) {
            0 -> fragment.startTransaction(value as TokenResult)
            1 -> {
                value as Unit
                val transactionViewModel = fragment.transactionViewModel()
                fragment.klarnaViewModel()
                transactionViewModel.complete(a_2.b!!)
            }

            2 -> {
                value as Unit
                fragment.viewModel().finish()
            }

            3 -> {
                val exception = value as TransactionException
                val transactionViewModel = fragment.transactionViewModel()
                fragment.klarnaViewModel()
                transactionViewModel.fail(a_2.b!!, exception)
            }

            // A null state clears the stored transaction state instead of posting null.
            4 -> {
                value as TransactionState?
                if (value != null) {
                    fragment.viewModel().transactionState.postValue(value)
                } else {
                    fragment.viewModel().clearTransactionState()
                }
            }

            5 -> {
                value as Unit
                fragment.reset()
            }

            6 -> {
                value as Boolean
                // The flag shows or hides the button, and postAfterDelay with 1500 ms runs only
                // when it is shown.
                fragment.payButton.visibility = if (value) View.VISIBLE else View.GONE
                if (value) {
                    AppHelpers.postAfterDelay(fragment.payButton, 1500L)
                }
            }

            7 -> {
                value as Boolean
                fragment.payButton.isEnabled = value
            }

            else -> {
                value as MessageText?
                fragment.payButton.text = value?.resolve(fragment.payButton.context)
            }
        }
    }
}
