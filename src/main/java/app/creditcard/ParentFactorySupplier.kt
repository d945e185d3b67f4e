/*
 * Chooses the default view-model factory of whatever owner the producer returns, falling back to
 * the fragment's default factory when that owner offers none.
 */
package app.creditcard

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ParentFactorySupplier(
    private val ownerProducer: Function0<Any>,
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        return ((owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory)
    }
}
