/*
 * Returns the default view-model factory of the produced owner when that owner has one, otherwise
 * the fragment's own default factory; the owner is produced anew on each call.
 */
package app.creditcard

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ParentFactoryProducer(
    private val ownerProducer: Function0<Any>,
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
