package app.ui.bridge

import ch.datatrans.payment.api.TransactionRegistry
import io.sentry.config.a_2

/**
 * Builds the view model factory for the current transaction, falling back to the
 * transaction registry when no shared transaction is available.
 */
class TransactionViewModelFactory(owner: PaymentActivity) : () -> Any {
    val owner: PaymentActivity = owner

    override fun invoke(): Any {
        var transaction = a_2.b
        // The shared transaction counts only when a_2.a_3 equals 1. Any other value discards it,
        // even if it is set.
        if (a_2.a_3 != 1) {
            transaction = null
        }
        // When there is no usable shared transaction, the transaction is read from
        // TransactionRegistry instead.
        if (transaction == null) {
            owner.sharedViewModel
            transaction = TransactionRegistry.transactionModel.copy()
        }
        return ViewModelFactory(owner, transaction, 0)
    }
}
