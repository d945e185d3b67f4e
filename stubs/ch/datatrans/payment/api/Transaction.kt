// Stand-in for the payment SDK (ch.datatrans.payment), which no registry serves: only the members
// the app calls. It contacts no payment service: a started transaction never succeeds, it ends
// declined (TransactionListener.onTransactionError).
package ch.datatrans.payment.api

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.payment3.PaymentState
import ch.datatrans.payment.exception.TechnicalException
import ch.datatrans.payment.exception.TransactionException
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import java.util.WeakHashMap

enum class DCCShowMode { ALWAYS, NEVER, SMART }

interface TransactionListener {
    fun onTransactionError(exception: TransactionException)
    fun onTransactionSuccess(result: TransactionSuccess)
    fun onTransactionCancel(mobileToken: String) {}
}

class TransactionSuccess(val savedPaymentMethod: SavedPaymentMethod?)

/** A payment the payment service prepared under [mobileToken]. */
class Transaction(val mobileToken: String) {
    val options = TransactionOptions()

    companion object {
        internal val listeners = WeakHashMap<Activity, TransactionListener>()

        /** The listener told how the transactions started from [activity] end. */
        @JvmStatic
        fun subscribe(activity: Activity, listener: TransactionListener) {
            listeners[activity] = listener
        }
    }
}

object TransactionRegistry {
    /** The transaction running, null when none is. */
    @JvmStatic
    var transaction: Transaction? = null
        private set

    /** The state of the payment flow of the latest transaction (the app's own PaymentState). */
    @JvmStatic
    var transactionModel: PaymentState = PaymentState()

    @JvmStatic
    fun startTransaction(activity: Activity, transaction: Transaction) {
        this.transaction = transaction
        transactionModel = PaymentState().apply { mobileToken = transaction.mobileToken; options = transaction.options }
        Handler(Looper.getMainLooper()).post {
            if (this.transaction === transaction) this.transaction = null
            Transaction.listeners[activity]?.onTransactionError(
                TechnicalException("declined: no payment service is reachable from this build")
            )
        }
    }
}
