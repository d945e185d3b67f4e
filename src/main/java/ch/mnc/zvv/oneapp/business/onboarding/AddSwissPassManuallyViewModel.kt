/*
 * Backs a form where a customer number and technical id are typed in to link a SwissPass customer.
 * The text watcher recomputes isFormValid from the two fields, and canSubmit derives its value
 * from isBusy and isFormValid. The save command launches linkSwissPass without a traveller. That
 * method loads the customer, checks the stored travellers through hasMatchingTraveller, and then
 * adds, reports or saves.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.app.Application
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import app.context.AppUtils
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.helpers.ReplyCommand
import ch.mnc.zvv.oneapp.models.NovaCustomer
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.launch

class AddSwissPassManuallyViewModel(application: Application) : AbstractViewModel(application) {

    val isBusy = ObservableField<Boolean>(false)
    val isFormValid = ObservableField<Boolean>(false)
    /**
     * Built with isBusy and isFormValid as dependencies, so it notifies when either changes; a
     * null isBusy counts as not busy, e.g. busy null and valid true gives true.
     */
    val canSubmit = object : ObservableBoolean(isBusy, isFormValid) {
        override fun get() = isBusy.get() != true && isFormValid.get() == true
    }

    var customerNumber: String = ""
    var technicalId: String = ""
    var forceUpdate: Boolean = false
    var errorMessage: String = ""

    val inputWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Ignores the edited text and reads the two fields, so they must already hold the new
        // input; e.g. customer number set and technical id empty gives false.
        override fun afterTextChanged(s: Editable?) {
            isFormValid.set(customerNumber.isNotEmpty() && technicalId.isNotEmpty())
        }
    }

    val saveCommand = ReplyCommand {
        viewModelScope.launch {
            linkSwissPass(null)
        }
    }

    /**
     * Loads the customer for the entered data and links it, either to the given traveller or as a new customer.
     * Returns false if no customer was found.
     */
    suspend fun linkSwissPass(traveller: Traveller?): Boolean {
        // A null result from the load ends the method with false before any repository write.
        val customer = callWithApiErrors({ userRepository.loadCustomer(customerNumber, technicalId) }, null)
                ?: return false

        val alreadyLinked = hasMatchingTraveller(customer)
        // Traveller given and no match: the customer is added to that traveller; match found: only
        // the error message is set, whether or not a traveller was given; otherwise the customer
        // is saved. All three paths return true.
        if (traveller != null && !alreadyLinked) {
            userRepository.addTraveller(customer, traveller, forceUpdate)
        } else if (alreadyLinked) {
            errorMessage = AppUtils.appContext.getString(R.string.error_swisspass_already_linked)
        } else {
            userRepository.saveCustomer(customer)
        }
        isLoading.value = false
        return true
    }

    /**
     * Checks whether a traveller with the same customer number, technical id and zip code already exists.
     */
    suspend fun hasMatchingTraveller(customer: NovaCustomer): Boolean {
        // True only if a single traveller matches all three fields; an empty traveller list gives
        // false.
        return userRepository.getTravellers().any {
            it.customerNumber == customer.customerNumber
                    && it.technicalId == customer.technicalId
                    && it.zipCode == customer.zip
        }
    }
}
