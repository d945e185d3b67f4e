/*
 * Supplies the hosting activity's default ViewModel factory; requireActivity throws while the
 * fragment is detached.
 */
package app.payment.ui

import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(private val fragment: PaymentFlowFragment) : () -> ViewModelProvider.Factory {
  override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
