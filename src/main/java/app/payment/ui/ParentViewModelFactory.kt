package app.payment.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the default view model factory of the provided view model owner, or the
 * [CardFlowFragment]'s default factory if the owner does not define one.
 */
internal class ParentViewModelFactory(
    private val ownerProducer: () -> Any,
    private val fragment: CardFlowFragment,
) : Function0<ViewModelProvider.Factory> {
    /**
     * For owners without a default factory, as? yields null and the fragment's factory is used
     * instead of throwing.
     */
    override fun invoke() =
        ((ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory)
}
