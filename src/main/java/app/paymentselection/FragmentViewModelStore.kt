/*
 * Supplies the host activity's ViewModelStore, so view models obtained through it outlive the
 * fragment.
 */
package app.paymentselection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FragmentViewModelStore(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
