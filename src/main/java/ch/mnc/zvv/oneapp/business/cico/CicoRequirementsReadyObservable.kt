/*
 * Derives readiness on every get instead of storing a value, and the dependency fields passed in
 * trigger change notifications.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.databinding.Observable
import androidx.databinding.ObservableField

/**
 * True once every requirement held by the model is met.
 */
class CicoRequirementsReadyObservable(
    private val model: CicoRequirementsViewModel,
    vararg fields: Observable
) : ObservableField<Boolean>(*fields) {

    /**
     * isAllowed must be true and isProcessing false, so null in either counts as not ready.
     */
    override fun get(): Boolean {
        return model.journeyState.get() != null &&
                !model.customerNumber.get().isNullOrEmpty() &&
                model.isAllowed.get() == true && model.isProcessing.get() == false &&
                model.locationStatus.get() === LocationStatus.VALID
    }

}
