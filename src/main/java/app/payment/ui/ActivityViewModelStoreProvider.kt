/*
 * Returns the host activity's ViewModelStore, so its fragments share the same view model
 * instances.
 */
package app.payment.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    val activity: Fragment,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore =
        activity.requireActivity().viewModelStore
}
