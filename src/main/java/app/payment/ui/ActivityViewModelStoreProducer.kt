/*
 * Returns the hosting activity's ViewModelStore, and throws if the fragment has no activity.
 */
package app.payment.ui

import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(private val fragment: PaymentFlowFragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
