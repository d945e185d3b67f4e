/*
 * Returns the hosting activity's view-model store, so view models obtained through it are shared
 * at activity scope.
 */
package app.creditcard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
