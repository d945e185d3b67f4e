/*
 * Lazily supplies the host activity's ViewModelStore, so view models are shared across the
 * activity.
 */
package app.paymentselection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
