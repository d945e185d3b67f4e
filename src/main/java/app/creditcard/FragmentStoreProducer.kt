/*
 * Asks the owner producer for an owner on each call and returns its view-model store; a result
 * that is not a ViewModelStoreOwner throws ClassCastException.
 */
package app.creditcard

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FragmentStoreProducer(
    private val ownerProducer: Function0<Any>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
