/*
 * Observable flag that is true while the departure options differ from a default DepartureOptions,
 * and that notifies its listeners whenever any passed observable changes.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class NonDefaultOptionsState(
	private val departuresViewModel: DeparturesViewModel, vararg observables: Observable
) : ObservableField<Boolean>(*observables) {
	override fun get(): Boolean {
		return departuresViewModel.departureOptions.get() != DepartureOptions()
	}
}
