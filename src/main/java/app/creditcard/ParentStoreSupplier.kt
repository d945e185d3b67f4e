/*
 * Casts the produced owner to ViewModelStoreOwner and returns its store, throwing
 * ClassCastException for other owners.
 */
package app.creditcard

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ParentStoreSupplier(
    private val ownerProducer: Function0<Any>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
