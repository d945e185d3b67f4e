/*
 * Asks ownerProducer for an owner on each call and returns its store; an owner that is not a
 * ViewModelStoreOwner throws ClassCastException.
 */
package app.payment.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class FragmentViewModelStoreProducer(private val ownerProducer: () -> Any) : () -> ViewModelStore {
  override fun invoke() = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
}
