/*
 * Builds a new PaymentViewModel2 on each call from a copy of the registry's transaction model and
 * a ContextProvider over the fragment's context, after reading transactionViewModel without using
 * its value.
 */
package app.payment.ui

import ch.datatrans.payment.api.TransactionRegistry
import provider.ContextProvider
import app.payment.ui.PaymentViewModel2

internal class TransactionViewModelFactoryProvider(private val fragment: PaymentFlowFragment) :
    () -> Any {
    override fun invoke(): Any {
        fragment.transactionViewModel
        return PaymentViewModel2(
            TransactionRegistry.transactionModel.copy(),
            ContextProvider(fragment.requireContext())
        )
    }
}
