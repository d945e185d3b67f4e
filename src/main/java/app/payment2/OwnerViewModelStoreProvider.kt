/*
 * Returns the ViewModelStore of that parent or grandparent fragment, so its view models are shared
 * with the controller.
 */
package app.payment2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerViewModelStoreProvider(private val ownerProducer: ParentFragmentProvider) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
