/*
 * Returns the view-model store of the owner the producer yields; casting any other type to
 * ViewModelStoreOwner throws.
 */
package app.creditcard

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ParentStoreProducer(
    private val ownerProducer: Function0<Any>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
