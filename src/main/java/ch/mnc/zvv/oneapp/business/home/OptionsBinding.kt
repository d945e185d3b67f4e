package ch.mnc.zvv.oneapp.business.home

import androidx.databinding.Observable
import androidx.databinding.ObservableField

/**
 * True while the departure board options differ from the defaults. The observables passed in
 * trigger the change notifications; the value is computed on every get.
 */
class OptionsBinding(
    private val viewModel: DepartureBoardSearchViewModel,
    vararg observables: Observable
) : ObservableField<Boolean>(*observables) {
    override fun get(): Boolean = viewModel.departureOptions.get() != DepartureOptions()
}
