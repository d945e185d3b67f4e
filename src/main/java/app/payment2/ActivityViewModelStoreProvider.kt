/*
 * Returns the hosting activity's ViewModelStore, so view models created with it are shared across
 * that activity.
 */
package app.payment2

import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider(private val fragment: DccOptionController) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
