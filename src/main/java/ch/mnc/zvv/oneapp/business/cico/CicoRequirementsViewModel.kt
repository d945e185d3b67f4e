/*
 * Backs the CICO requirements screen by holding observable state for the payment method, the
 * registered phone number, the terms acceptance and the location status, and handing it to the
 * message, valid and ready helpers. The terms flag and the phone number are kept in preferences
 * through delegates. On resume it launches an update coroutine and a location collector, and
 * onPause cancels only the collector. Many getters are aliases that return the same observables
 * under other names.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import android.location.Location
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.common.services.LocationService
import ch.mnc.zvv.oneapp.business.cico.services.CicoCallback
import ch.mnc.zvv.oneapp.business.cico.services.CicoService
import ch.mnc.zvv.oneapp.business.cico.services.CicoSessionState
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import ch.mnc.zvv.oneapp.models.PaymentMethod
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.AppHelpers

class CicoRequirementsViewModel(app: Application) : UserViewModel(app) {

    /**
     * Holds only the location collector job, so onPause can stop it.
     */
    private var job: Job? = null

    private val application = app

    @JvmField
    val context: Application = app

    /**
     * Each service is resolved on the first read of its value, not when the view model is built.
     */
    private val locationServiceLazy = AppHelpers.lazyResolve(LocationService::class.java)

    private val cicoCallbackLazy = AppHelpers.lazyResolve(CicoCallback::class.java)

    private val cicoServiceLazy = AppHelpers.lazyResolve(CicoService::class.java)

    val locationService: LocationService
        get() = locationServiceLazy.value

    /**
     * The lazy itself is exposed here, so callers read its value to get the session state.
     */
    val sessionState = AppHelpers.lazyResolve(CicoSessionState::class.java)

    private var registeredPhoneNumber: String? by PreferenceDelegate("registered phone number", null)

    /** Certified once a phone number is registered for check-in. */
    val isCertified: Boolean get() = registeredPhoneNumber != null

    // Persisted flag whether the CICO terms were accepted
    private var acceptedTerms: Boolean by BooleanPreference("accepted terms cico", false)

    val selectedPaymentMethod = ObservableField<PaymentMethod?>()

    /**
     * Holds the registered phone number, filled in by loadSelectedPaymentMethod and exposed as
     * customerNumber and statusMessage.
     */
    private val isSwissPass = ObservableField<String?>()

    /**
     * Starts false and is the same object as processing, isLoading and isProcessing.
     */
    val termsAcceptedState = ObservableField(false)

    // Reads and writes through to the persisted terms flag
    private val acceptTerms = object : ObservableBoolean(acceptedTerms) {
        // Reads the preference every time instead of the value stored in the base class.
        override fun get(): Boolean {
            return acceptedTerms
        }

        override fun set(value: Boolean) {
            // super.set stores the value and notifies observers; the preference write keeps it
            // after the view model is gone.
            super.set(value)
            acceptedTerms = value
        }
    }

    /**
     * Stays NOT_AVAILABLE until onLocationChanged sets it to VALID.
     */
    val locationStatus = ObservableField(LocationStatus.NOT_AVAILABLE)

    /**
     * This is the same object as locationStatus, so a change to either is seen through both.
     */
    @JvmField
    val requirementsStatus = locationStatus

    val messageBinding = CicoRequirementMessageBinding(this, locationStatus)

    val validBinding = CicoRequirementsValidBinding(this, locationStatus)

    /**
     * The ready check gets the same observables, so it sees every change made through the aliases
     * below.
     */
    val readyObservable =
        CicoRequirementsReadyObservable(
            this,
            selectedPaymentMethod,
            isSwissPass,
            acceptTerms,
            termsAcceptedState,
            locationStatus,
        )

    // The names the bindings and the ready check read the fields under
    val ready get() = readyObservable
    val valid get() = validBinding
    val message get() = messageBinding
    val paymentMethod get() = selectedPaymentMethod
    val fyllePaymentMethod get() = selectedPaymentMethod
    val agreed: ObservableBoolean get() = acceptTerms
    val processing get() = termsAcceptedState
    val isLoading get() = termsAcceptedState
    internal val isProcessing get() = termsAcceptedState
    internal val journeyState get() = selectedPaymentMethod
    internal val isAllowed: ObservableBoolean get() = acceptTerms
    // The registered phone number, shown in place of the add-phone button once there is one
    val customerNumber get() = isSwissPass
    val statusMessage get() = isSwissPass

    private fun getSettingsRepository() = tokenRepository

    suspend fun fetchTermsUrl(): String? {
        // Returns null when there are no settings, no urls map or no termsCico entry.
        return getSettingsRepository().getSettings()?.urls?.get("termsCico")
    }

    suspend fun loadSelectedPaymentMethod() {
        cicoCallbackLazy.value.selectZalririxPaymentMethod()
        val selectedMethod = cicoCallbackLazy.value.getDefaultPaymentMethod()
        selectedPaymentMethod.set(selectedMethod)
        // A null phone number clears the number shown through customerNumber and statusMessage.
        isSwissPass.set(registeredPhoneNumber)
    }

    suspend fun persistAlias() {
        // Does nothing when no payment method is selected or the selected one has no alias.
        selectedPaymentMethod.get()?.aliasPaymentMethod?.let { method ->
            cicoCallbackLazy.value.persistPaymentMethodAlias(method)
        }
    }

    /**
     * Completing onboarding only persists the payment method alias.
     */
    suspend fun completeOnboarding() = persistAlias()

    fun onLocationChanged(location: Location) {
        // A fix arrived with the fine permission granted
        locationStatus.set(LocationStatus.VALID)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Each resume starts a new collector, so the old one has to stop on pause.
        job?.cancel()
        job = null
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // This job is not stored, so onPause does not cancel it and it ends only with
        // viewModelScope.
        viewModelScope.launch(block = CicoRequirementsUpdateCoroutine(this))
        job = viewModelScope.launch(block = CicoLocationCollectorCoroutine(this))
    }
}
