/*
 * Calls ownerProducer each time and returns that owner's ViewModelStore; the cast throws when the
 * owner isn't a ViewModelStoreOwner.
 */
package app.payment.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreProducer(private val ownerProducer: () -> Any) : () -> ViewModelStore {
  override fun invoke() = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
}
