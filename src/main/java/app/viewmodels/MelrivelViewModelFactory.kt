package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthViewModel
import app.payment3.PaymentState
import app.paymentselection.PaymentMethodListViewModel

/**
 * Creates the payment sheet's view models over the transaction's [state]; [kind] says which:
 * 1 the MELRIVEL authentication, 2 the payment method list.
 */
class MelrivelViewModelFactory(private val state: PaymentState, private val kind: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        1 -> AuthViewModel(state) as T
        2 -> PaymentMethodListViewModel(state) as T
        else -> throw IllegalArgumentException("No view model of kind $kind")
    }
}
