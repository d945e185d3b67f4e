/*
 * Returns the ViewModelStore of the fragment given by FragmentProvider. The cast throws if that
 * fragment is not a ViewModelStoreOwner.
 */
package app.payment2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class FragmentViewModelStoreProvider(private val ownerProducer: FragmentProvider) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
