/*
 * Chooses the ViewModel factory for view models scoped to the controller. It uses the default
 * factory of the fragment from FragmentProvider when that fragment has one, otherwise the
 * controller's own default factory.
 */
package app.payment2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class FragmentViewModelFactoryProvider(
    private val ownerProducer: FragmentProvider,
    private val fragment: DccOptionController,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer.invoke()
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
