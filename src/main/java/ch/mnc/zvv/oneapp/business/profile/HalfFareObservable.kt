/*
 * Half-fare binding field: get yields false when overSixteen is false, and otherwise the
 * traveller's hasHalfFare, also when overSixteen is null; set writes hasHalfFare directly.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class HalfFareObservable(
    private val vm: EditTravellerViewModel,
    dependencies: Array<Observable>
) : ObservableField<Boolean>(*dependencies) {

    override fun get(): Boolean {
        val single = vm.overSixteen.get()
        return if (single == false) false else vm.traveller.hasHalfFare
    }

    override fun set(value: Boolean) {
        vm.traveller.hasHalfFare = value
    }
}
