package klarna

import app.factory.TransactionModelFactory
import app.payment3.PaymentState
import ch.datatrans.payment.api.TransactionRegistry
import io.sentry.config.a_2

internal class TransactionModelSupplier(private val fragment: PaymentFragment) :
    () -> TransactionModelFactory {
    override fun invoke(): TransactionModelFactory {
        // The stored model is only reused when its type is 4; otherwise the registry provides one.
        var transactionModel: PaymentState? = a_2.b
        if (a_2.a_3 != 4) {
            transactionModel = null
        }
        if (transactionModel == null) {
            // The returned view model is discarded; the model comes from the registry below.
            fragment.transactionViewModel()
            transactionModel = TransactionRegistry.transactionModel.copy()
        }
        // The 4 here matches both the type checked above and KlarnaViewModel's base type.
        return TransactionModelFactory(transactionModel, 4)
    }
}
