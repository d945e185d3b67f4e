/*
 * Calls ownerProducer on every invocation and returns that owner's viewModelStore, so the owner is
 * resolved lazily.
 */
package klarna

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreSupplier(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
