package ch.mnc.zvv.oneapp.business.timetable

import androidx.lifecycle.ViewModelProvider

// Supplies the default ViewModelProvider.Factory of the fragment's hosting activity.
class ViewModelFactoryProducer(private val fragment: TravelsFiltersFragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
