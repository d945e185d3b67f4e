package base

import androidx.lifecycle.MutableLiveData
import app.payment3.PaymentState

/**
 * Turns the payment screens' states and errors into the sheet's outcome. [pendingResult] holds a
 * transaction whose state is still to be handled.
 */
class PaymentController(private val sheet: PaymentSheetViewModel) {

    val state get() = sheet.state

    val pendingResult = MutableLiveData<PaymentState?>()

    /** A transaction that has a transaction id is completed; otherwise it waits as [pendingResult]. */
    fun handlePaymentState(transaction: PaymentState) {
        if (transaction.transactionId != null) {
            pendingResult.value = null
            sheet.completeTransaction(transaction)
        } else {
            pendingResult.value = transaction
        }
    }

    fun onTransactionError(transaction: PaymentState, exception: Exception) {
        pendingResult.value = null
        sheet.state.value = null
        sheet.error.value = exception
    }

    fun reportError(transaction: PaymentState, exception: Exception) = onTransactionError(transaction, exception)

    fun handleException(transactionState: PaymentState, exception: Exception) = onTransactionError(transactionState, exception)
}
