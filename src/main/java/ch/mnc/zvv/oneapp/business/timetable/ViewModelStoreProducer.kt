package ch.mnc.zvv.oneapp.business.timetable

import androidx.lifecycle.ViewModelStore

// Supplies the ViewModelStore of the fragment's hosting activity.
class ViewModelStoreProducer(private val fragment: TravelsFiltersFragment) : () -> ViewModelStore {
    /**
     * requireActivity throws if the fragment is detached; all callers share the activity's
     * ViewModels.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
