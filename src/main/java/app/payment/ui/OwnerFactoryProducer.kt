/*
 * Prefers the owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory. Any other owner type falls back to the fragment's own
 * default factory.
 */
package app.payment.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

internal class OwnerFactoryProducer(
  private val ownerProducer: () -> Any,
  private val fragment: PaymentFlowFragment
) : () -> ViewModelProvider.Factory {
  override fun invoke() =
    ((ownerProducer.invoke() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory)
      ?: fragment.defaultViewModelProviderFactory
}
