package app.payment.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the default view model factory of the provided view model owner, or the
 * [CardFlowFragment]'s default factory if the owner does not define one.
 */
internal class NestedViewModelFactory(
    private val ownerProducer: () -> Any,
    private val fragment: CardFlowFragment,
) : Function0<ViewModelProvider.Factory> {
    /**
     * Falls back to the fragment's factory, rather than throwing, when the owner defines no
     * default factory.
     */
    override fun invoke() =
        ((ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory)
}
