/*
 * Chooses the factory for view models shared with ParentFragmentProvider's fragment, which is the
 * parent if it is a PaymentFlowFragment, otherwise the grandparent. Falls back to the controller's
 * factory.
 */
package app.payment2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class OwnerViewModelFactoryProvider(
    private val ownerProducer: ParentFragmentProvider,
    private val fragment: DccOptionController,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer.invoke()
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
