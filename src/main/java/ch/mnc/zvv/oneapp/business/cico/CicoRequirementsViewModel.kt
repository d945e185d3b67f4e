package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.common.services.LocationService
import ch.mnc.zvv.oneapp.business.cico.services.CicoCallback
import ch.mnc.zvv.oneapp.business.cico.services.CicoService
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.models.PaymentMethod
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.AppHelpers

/**
 * Binds the CICO prerequisites (payment method, terms, location) into observables that the ready
 * and valid bindings combine.
 */
class CicoRequirementsViewModel(app: Application) : UserViewModel(app), DefaultLifecycleObserver {

    private var job: Job? = null

    private val application = app

    private val locationServiceLazy = AppHelpers.lazyResolve(LocationService::class.java)

    private val cicoCallbackLazy = AppHelpers.lazyResolve(CicoCallback::class.java)

    private val cicoServiceLazy = AppHelpers.lazyResolve(CicoService::class.java)

    // Persisted flag whether the CICO terms were accepted
    private var acceptedTerms: Boolean by BooleanPreference("accepted terms cico", false)

    val selectedPaymentMethod = ObservableField<PaymentMethod?>()

    private val isSwissPass = ObservableField<Boolean?>()

    val termsAcceptedState = ObservableField(false)

    // Reads and writes through to the persisted terms flag
    private val acceptTerms = object : ObservableBoolean(acceptedTerms) {
        // Reads always come from the persisted flag, so the value passed to the constructor is
        // never what get() returns.
        override fun get(): Boolean {
            return acceptedTerms
        }

        override fun set(value: Boolean) {
            // super.set notifies observers only when the value differs from the stored one; the
            // flag is persisted in either case.
            super.set(value)
            acceptedTerms = value
        }
    }

    val locationStatus = ObservableField(LocationStatus.NOT_AVAILABLE)

    val messageBinding = CicoRequirementMessageBinding(this, locationStatus)

    val validBinding = CicoRequirementsValidBinding(this, locationStatus)

    val readyObservable =
        CicoRequirementsReadyObservable(
            this,
            selectedPaymentMethod,
            isSwissPass,
            acceptTerms,
            termsAcceptedState,
            locationStatus,
        )

    suspend fun fetchTermsUrl(): String? {
        // Null when there are no settings, no urls map, or no "termsCico" entry.
        return getSettingsRepository().getSettings()?.urls?.get("termsCico")
    }

    suspend fun loadSelectedPaymentMethod() {
        // Runs first, so the default read next reflects this selection.
        cicoCallbackLazy.value.selectZalririxPaymentMethod()
        val selectedMethod = cicoCallbackLazy.value.getDefaultPaymentMethod()
        selectedPaymentMethod.set(selectedMethod)
        isSwissPass.set(registeredPhoneNumber)
    }

    suspend fun persistAlias() {
        // Nothing is persisted when no method is selected or it has no alias.
        selectedPaymentMethod.get()?.aliasPaymentMethod?.let { method ->
            cicoCallbackLazy.value.persistPaymentMethodAlias(method)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Only the location collector is tracked; clearing it lets the next onResume start a fresh
        // one.
        job?.cancel()
        job = null
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Not stored in job, so onPause does not cancel it; it ends only with viewModelScope.
        viewModelScope.launch(block = CicoRequirementsUpdateCoroutine(this))
        job = viewModelScope.launch(block = CicoLocationCollectorCoroutine(this))
    }
}
