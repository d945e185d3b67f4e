package ch.mnc.zvv.oneapp.business.profile

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

/** Saving needs a first name, a last name and a birthdate; re-read whenever one of [dependencies] changes. */
class EditTravellerSaveAllowed(
    private val vm: EditTravellerViewModel,
    dependencies: Array<Observable>
) : ObservableBoolean(*dependencies) {
    override fun get(): Boolean =
        vm.firstNameFilled.get() && vm.lastNameFilled.get() && vm.birthdate.get() != null
}
