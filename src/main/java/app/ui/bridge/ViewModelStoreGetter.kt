package app.ui.bridge

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store of the owner returned by [ownerProducer].
 */
class ViewModelStoreGetter(ownerProducer: FragmentOwnerGetter) : () -> Any {
    val ownerProducer: () -> Any = ownerProducer

    /**
     * Throws ClassCastException if the produced owner is not a ViewModelStoreOwner. The store is
     * looked up again on each call.
     */
    override fun invoke(): Any = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
}
