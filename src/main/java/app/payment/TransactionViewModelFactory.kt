/*
 * Uses a_2.b only when a_2.a_3 equals 2. Otherwise it first calls transactionHandler, then copies
 * TransactionRegistry's model, and wraps the chosen model in a kind-1 ViewModelFactory.
 */
package app.payment

import app.ui.bridge.ViewModelFactory
import ch.datatrans.payment.api.TransactionRegistry
import functions.ButtonAction
import io.sentry.config.a_2
import app.payment3.PaymentState

class TransactionViewModelFactory(private val owner: PaymentActivity) : ButtonAction {
    override fun invoke(): Any? {
        var transactionModel: PaymentState? = a_2.b?.takeIf { a_2.a_3 == 2 }
        if (transactionModel == null) {
            owner.transactionHandler()
            transactionModel = TransactionRegistry.transactionModel.copy()
        }
        return ViewModelFactory(owner, transactionModel, 1)
    }
}
