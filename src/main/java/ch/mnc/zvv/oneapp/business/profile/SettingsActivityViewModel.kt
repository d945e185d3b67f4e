/*
 * Backs a settings screen through data-binding fields for email, subscription, loading and user
 * data, along with titles chosen from the password and biometric state. validateEmail and
 * setMarketingConsent turn SwissPass checks and repository writes into suspending calls through
 * suspendCancellableCoroutine. Writes run on the application scope with the io dispatcher, so they
 * outlive this view model, and the caller resumes once they finish. refreshEmptyState sets
 * isEnabled from whether the stored payment-method list is empty.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.extensions.CoroutineDispatchers
import ch.mnc.zvv.oneapp.extensions.isValidEmail
import ch.mnc.zvv.oneapp.helpers.InvalidEmailException
import ch.mnc.zvv.oneapp.helpers.ReplyCommand
import ch.mnc.zvv.oneapp.helpers.SwissPassConfig
import ch.mnc.zvv.oneapp.helpers.SwissPassNotConfiguredException
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.java.KoinJavaComponent

class SettingsActivityViewModel(application: Application) : AbstractViewModel(application) {

    /**
     * This is resolved from Koin when the view model is constructed.
     */
    val swissPassConfig: SwissPassConfig = KoinJavaComponent.get(SwissPassConfig::class.java, null, null)

    val isEnabled = ObservableBoolean()

    val titleRes = ObservableInt()
    val subtitleRes = ObservableInt()

    val email = ObservableField<String>()
    val isSubscribed = ObservableBoolean()
    val isLoading = ObservableBoolean()
    val isAuthenticated = ObservableBoolean()

    val displayName = ObservableField<String>()
    val userId = ObservableField<String>()
    /**
     * It starts from the config at construction, and the two suspending functions below update it.
     */
    val hasSwissPass = ObservableBoolean(swissPassConfig.isConfigured())

    /**
     * The entered email is copied onto the loaded Traveller only when SwissPass is configured;
     * otherwise nothing happens.
     */
    val emailValidator = ReplyCommand {
        if (hasSwissPass.get()) {
            (loadState.value as Traveller).email = email.get()
        }
    }

    companion object {

        const val INITIAL_STATE = 0

    }

    /**
     * The titles depend on biometric and mainUserPassword as they are at this point.
     */
    init {
        updateTitles()

        userId.set(savedUserId)
    }

    /**
     * Resumes with Unit when the email state is acceptable. It cancels with
     * SwissPassNotConfiguredException or InvalidEmailException otherwise.
     */
    suspend fun validateEmail(swissPassMustBeOnDevice: Boolean) = suspendCancellableCoroutine<Unit> {
        val hasSwissPassConfigured = swissPassConfig.isConfigured()
        // Clearing hasSwissPass here keeps the bound UI in line with the failed check.
        if (!hasSwissPassConfigured) {
            hasSwissPass.set(false)
            it.cancel(SwissPassNotConfiguredException())
            return@suspendCancellableCoroutine
        }

        val swissPassAvailable = swissPassClientHolder.value.swissPassClient.value.isSwissPassMobileAvailable()

        // When SwissPass Mobile is available, the email comes from the loaded traveller, not from
        // the field, and it must be non-empty only if SwissPass is required on the device.
        if (swissPassAvailable) {
            if (swissPassMustBeOnDevice) {
                val traveller = loadState.value!! as Traveller
                if (traveller.email.isNullOrEmpty()) {
                    it.cancel(InvalidEmailException())
                } else {
                    it.resume(Unit)
                }
            } else {
                it.resume(Unit)
            }
        } else {
            // validate entered email
            if (swissPassMustBeOnDevice) {
                val enteredEmail = email.get()

                // A null entered email counts as invalid.
                val valid = enteredEmail?.let { address ->
                    address.isValidEmail()
                } ?: false

                if (valid) {
                    // With no loaded traveller the call resumes without saving.
                    val user = loadState.value as Traveller?
                    if (user != null) {
                        user.email = enteredEmail

                        // Saved on the application scope so the write outlives this view model;
                        // the caller resumes only after the save, with its failure if it throws.
                        CoroutineDispatchers.applicationScope.launch(CoroutineDispatchers.io) {
                            it.resumeWith(runCatching { travellerRepository.save(user) }.map { })
                        }
                    } else {
                        it.resume(Unit)
                    }
                } else {
                    it.cancel(InvalidEmailException())
                }
            } else {
                // When SwissPass is not required on the device, the traveller's email is cleared
                // and saved.
                val user = loadState.value as Traveller?
                if (user != null) {
                    user.email = null

                    CoroutineDispatchers.applicationScope.launch(CoroutineDispatchers.io) {
                        it.resumeWith(runCatching { travellerRepository.save(user) }.map { })
                    }
                } else {
                    it.resume(Unit)
                }
            }
        }
    }

    /**
     * Resumes after the consent is saved. It cancels with SwissPassNotConfiguredException when
     * SwissPass is not configured.
     */
    suspend fun setMarketingConsent(consent: Boolean) = suspendCancellableCoroutine<Unit> {
        val swissPassOnDevice = swissPassConfig.isConfigured()
        hasSwissPass.set(swissPassOnDevice)

        if (!swissPassOnDevice) {
            // This sets isSubscribed to the opposite of the requested consent; for example, a
            // request with true leaves it false.
            isSubscribed.set(!consent)
            it.cancel(SwissPassNotConfiguredException())
            return@suspendCancellableCoroutine
        }

        automaticInvoice = consent

        CoroutineDispatchers.applicationScope.launch(CoroutineDispatchers.io) {
            travellerRepository.saveMarketingConsent(consent)
            it.resume(Unit)
        }
    }

    /**
     * The newsletter strings are used only when biometric is off and there is no main user
     * password; any other case gets the change-password strings. These fields do not follow later
     * changes to those values unless this method is called again.
     */
    fun updateTitles() {
        titleRes.set(
            if (!biometric && mainUserPassword == null) R.string.subscribe_to_newsletter
            else R.string.settings_change_password
        )
        subtitleRes.set(
            if (!biometric && mainUserPassword == null) R.string.subscribe_to_newsletters_hint
            else R.string.settings_reset_password_hint
        )
    }

    /**
     * isEnabled is true only for an empty list; for example, zero stored methods give true and one
     * gives false. A fetch runs first only when repeatCall is true.
     */
    suspend fun refreshEmptyState(repeatCall: Boolean) {
        if (repeatCall) {
            paymentMethodRepository.fetchPaymentMethods()
        }

        val paymentMethods = paymentMethodRepository.getPaymentMethods()

        isEnabled.set(paymentMethods.isEmpty())
    }

}
