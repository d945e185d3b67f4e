/*
 * Holds the state of the form for adding a SwissPass and saves the result. NovaNumberTextWatcher
 * writes the typed number and whether it is complete, and the consent flag is set elsewhere.
 * canSubmit combines those two flags. saveTraveller looks the number and technical id up as a Nova
 * customer. It then links the customer to a passed fellow traveller, reports that the customer is
 * already stored, or updates the main traveller. A caller reads errorMessage after a true result
 * to tell the duplicate case apart.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CallbackDispatcher
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.TextChangedListener
import ch.mnc.zvv.oneapp.models.NovaCustomer
import ch.mnc.zvv.oneapp.models.Traveller
import app.api.interceptor.ApiClient

class AddSwissPassViewModel(application: Application) : UserViewModel(application) {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * True only while the number is complete and consent is given, and recomputed whenever either
     * flag changes.
     */
    @JvmField
    val canSubmit: CanSubmitMediator
    @JvmField
    val debouncer: TextChangedListener
    val isConsentGiven = ObservableField(false)
    val isNumberComplete = ObservableField(false)
    /**
     * Set only when the customer already exists among the stored travellers, and never cleared
     * here.
     */
    var errorMessage = ""
    var isPrimary = false
    @JvmField
    val numberWatcher = NovaNumberTextWatcher(this)
    var novaNumber = ""
    var technicalId = ""

    /** The "is primary" toggle, under the name the toggle's callback writes. */
    var isChecked: Boolean
        get() = isPrimary
        set(value) {
            isPrimary = value
        }

    /** The same "automatic invoice" preference UserViewModel keeps privately. */
    private var automaticInvoicePref by BooleanPreference("automatic invoice", false)

    /**
     * Wraps the travellerRepository inherited from UserViewModel.
     */
    private fun travellerRepository() = travellerRepository

    init {
        // Built in init, after both flag fields have been initialised above, so the mediator gets
        // non-null dependencies to watch.
        canSubmit = CanSubmitMediator(this, arrayOf<Observable>(isNumberComplete, isConsentGiven))
        // The postcode field sets the technical id it is searched by and, once filled, the consent.
        debouncer = TextChangedListener { CallbackDispatcher(this, 14)(it) }
    }

    suspend fun saveTraveller(traveller: Traveller?): Boolean {
        val customer = callWithApiErrors({
            ApiClient.instance.getApi().searchNovaCustomer(novaNumber, technicalId)
        }, null)

        // A null customer ends the save with false and leaves every traveller and the invoice
        // preference untouched.
        return if (customer == null) {
            false
        } else {
            // A passed traveller that doesn't match gets the customer mapped onto it. A match of
            // any kind only sets errorMessage. With no traveller and no match, the main traveller
            // is replaced.
            val isMatching = hasMatchingTraveller(customer)
            if (traveller != null && !isMatching) {
                travellerRepository().mapCustomerToTraveller(customer, traveller, isPrimary)
            } else if (isMatching) {
                errorMessage = AppUtils.getAppContext().getString(R.string.fellow_travellers_swisspass_exists)
            } else {
                travellerRepository().updateMainTraveller(customer)
            }
            // Reset on every path that found a customer, including the duplicate case, which still
            // returns true.
            automaticInvoicePref = false
            true
        }
    }

    /**
     * Check whether one of the stored travellers already is the same customer.
     */
    suspend fun hasMatchingTraveller(customer: NovaCustomer): Boolean {
        // A traveller counts as the same only if customer number, technical id and zip code all
        // agree.
        return travellerRepository().loadTravellers().any {
            it.customerNumber == customer.customerNumber && it.technicalId == customer.technicalId && it.zipCode == customer.zip
        }
    }
}
