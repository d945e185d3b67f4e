package app.payment.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Provides the owner's view model store in a lambda. */
internal class FragmentViewModelStoreProvider(private val ownerProducer: () -> Any) :
    Function0<ViewModelStore> {

    /**
     * Throws ClassCastException if the producer returns no ViewModelStoreOwner.
     */
    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
