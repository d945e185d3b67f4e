/*
 * Backs the profile settings screen with data-binding fields and preference-backed switches.
 * ensureEmailConfirmed and setMarketingConsent suspend on a continuation and check the connection
 * first. They pass slow saves to appScope coroutines, which later resume or cancel that
 * continuation. setMarketingConsent reaches ensureEmailConfirmed again through setSwissPassEmail
 * before the profile is synced. init creates every field before updateTitles and the listener use
 * them.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import android.text.Editable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.isEmailAddress
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.InvalidEmailException
import ch.mnc.zvv.oneapp.helpers.NetworkMonitor
import ch.mnc.zvv.oneapp.helpers.NoInternetException
import ch.mnc.zvv.oneapp.helpers.TextChangedListener
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.java.KoinJavaComponent
import kotlin.coroutines.resume

class ProfileViewModel6(application: Application) : UserViewModel(application) {

    /**
     * Resolved from Koin at construction; its isConnected() result gates ensureEmailConfirmed and
     * setMarketingConsent.
     */
    val swissPassAvailability: NetworkMonitor = KoinJavaComponent.get(NetworkMonitor::class.java)
    /**
     * Set by checkPaymentMethodsEmpty: true when no payment methods are loaded.
     */
    val hasEmailFlag: ObservableBoolean
    /**
     * String resource ids for the biometric title and subtitle, both chosen in updateTitles.
     */
    @JvmField
    val titleResId: ObservableInt
    @JvmField
    val subtitleResId: ObservableInt
    @JvmField
    val emailField: ObservableField<String>
    @JvmField
    val isHalfFareFlag: ObservableBoolean
    @JvmField
    val isMarketingFlag: ObservableBoolean
    @JvmField
    val isSwissPassFlag: ObservableBoolean
    @JvmField
    val halfFareField: ObservableField<Any>
    val subscriptionField: ObservableField<Any>
    /**
     * Starts with the connection state at construction; setMarketingConsent updates it on each
     * call, while ensureEmailConfirmed only ever sets it false.
     */
    @JvmField
    val isSwissPassAvailable: ObservableBoolean
    /**
     * Built in init; copies each edited text into emailField, which ensureEmailConfirmed later
     * validates.
     */
    @JvmField
    val textChangedListener: TextChangedListener

    /** True while SwissPass mobile is not on this device. */
    val swissPassUnavailable = ObservableBoolean()

    /** Posted when a settings change fails for want of a connection; the screen tells the user. */
    val liveEvent = MutableLiveData<Unit>()

    /** Puts the screen's switches back to their defaults. */
    fun resetSettings() {
        marketingConsentEnabled = false
        biometricEnabled = false
        subscriptionNotificationsEnabled = false
        // subscriptionField holds its own copy of the flag, so it is reset separately.
        subscriptionField.set(false)
        // The titles may still read enabled afterwards if mainUserPassword is set.
        updateTitles()
    }

    /** The user's marketing consent, kept on the device; setMarketingConsent writes it before the profile sync. */
    var marketingConsentEnabled: Boolean by BooleanPreference("marketing consent", false)

    /** The biometric login switch, stored under the same preference as the user's biometric flag. */
    var biometricEnabled: Boolean by BooleanPreference("biometric", false)

    /** Syncs the user profile, so changed settings reach the backend. */
    suspend fun loadData() = settingsLoadCoroutine(this)

    /** Whether subscription (abo) notifications are on; read once into subscriptionField. */
    var subscriptionNotificationsEnabled: Boolean by BooleanPreference("subscription notifications", false)

    fun updateTitles() {
        // With biometric off but a stored mainUserPassword, the enabled title and subtitle are
        // still picked; only when both are absent is the disabled pair picked.
        val hasRating = biometricEnabled || mainUserPassword != null
        titleResId.set(if (hasRating) R.string.f_profile_biometric_title_enabled else R.string.f_profile_biometric_title_disabled)
        subtitleResId.set(if (hasRating) R.string.f_profile_biometric_subtitle_enabled else R.string.f_profile_biometric_subtitle_disabled)
    }

    /**
     * Suspends until the e-mail state fits z. Offline, it cancels with NoInternetException. If
     * SwissPass mobile is available: with z, the traveller needs a non-empty e-mail, else
     * InvalidEmailException; without z, it resumes. Otherwise: with z, a valid emailField value is
     * written to the traveller and saved, and invalid text cancels the same way; without z, the
     * e-mail is cleared and saved. With no traveller, it just resumes.
     */
    suspend fun ensureEmailConfirmed(z: Boolean): Unit = suspendCancellableCoroutine { cont ->
        val available = swissPassAvailability.isConnected()
        if (!available) {
            isSwissPassAvailable.set(false)
            cont.cancel(NoInternetException())
        } else {
            val client = contextHelper.mobileClient.value
            if (client.isSwissPassMobileAvailable()) {
                if (z) {
                    // Needs a traveller in phoneNumberState here; the !! throws when none is
                    // loaded.
                    val email = phoneNumberState.value!!.email
                    if (email.isNullOrEmpty()) {
                        cont.cancel(InvalidEmailException())
                    } else {
                        cont.resume(Unit)
                    }
                } else {
                    cont.resume(Unit)
                }
            } else if (z) {
                // Uses the text last copied in by textChangedListener, not the traveller's stored
                // e-mail.
                val remaining = emailField.get()
                if (remaining != null && remaining.isEmailAddress()) {
                    val traveller = phoneNumberState.value
                    if (traveller != null) {
                        traveller.email = remaining
                        // Saved on appScope rather than this view model's scope; the continuation
                        // resumes only after the save returns or throws.
                        CoroutineHelpers.appScope.launch(CoroutineHelpers.getMainContext()) {
                            travellerRefreshCoroutine(this@ProfileViewModel6, traveller, cont)
                        }
                    } else {
                        // No traveller to keep the e-mail yet: nothing to save.
                        cont.resume(Unit)
                    }
                } else {
                    cont.cancel(InvalidEmailException())
                }
            } else {
                val traveller = phoneNumberState.value
                if (traveller != null) {
                    traveller.email = null
                    CoroutineHelpers.appScope.launch(CoroutineHelpers.getMainContext()) {
                        travellerRefreshCoroutine(this@ProfileViewModel6, traveller, cont)
                    }
                } else {
                    cont.resume(Unit)
                }
            }
        }
    }

    /**
     * Offline, it marks SwissPass unavailable, sets isHalfFareFlag to !z, posts liveEvent and
     * cancels. Online, setSwissPassEmail on appScope resumes or cancels this call.
     */
    suspend fun setMarketingConsent(z: Boolean): Unit = suspendCancellableCoroutine { cont ->
        val available = swissPassAvailability.isConnected()
        isSwissPassAvailable.set(available)
        if (!available) {
            isHalfFareFlag.set(!z)
            // LiveData's value setter must run on the main thread, so this function must be called
            // from there.
            liveEvent.value = Unit
            cont.cancel(NoInternetException())
        } else {
            // Stored before the e-mail check, so the preference keeps z even when
            // setSwissPassEmail later cancels.
            marketingConsentEnabled = z
            CoroutineHelpers.appScope.launch(CoroutineHelpers.getMainContext()) { setSwissPassEmail(z, cont) }
        }
    }

    /**
     * With z, it first runs refreshHtaPlusBalanceIfStale; then all payment methods are loaded, and
     * an empty list, for example, sets hasEmailFlag to true.
     */
    suspend fun checkPaymentMethodsEmpty(z: Boolean) {
        if (z) {
            (appConfigRepository as PaymentMethodRepositoryImpl).refreshHtaPlusBalanceIfStale()
        }
        val paymentMethods = (appConfigRepository as PaymentMethodRepositoryImpl).loadAllPaymentMethods()
        hasEmailFlag.set(paymentMethods.isEmpty())
    }

    init {
        hasEmailFlag = ObservableBoolean()
        titleResId = ObservableInt()
        subtitleResId = ObservableInt()
        emailField = ObservableField()
        isHalfFareFlag = ObservableBoolean()
        isMarketingFlag = ObservableBoolean()
        isSwissPassFlag = ObservableBoolean()
        halfFareField = ObservableField()
        subscriptionField = ObservableField()
        // The connection is read once here; afterwards only the suspend calls above update it.
        isSwissPassAvailable = ObservableBoolean(swissPassAvailability.isConnected())
        updateTitles()
        // Copied once from the preference; later preference writes don't reach it on their own.
        subscriptionField.set(subscriptionNotificationsEnabled)
        val listener: (Editable) -> Unit = { editable ->
            emailField.set(editable.toString())
        }
        textChangedListener = TextChangedListener(listener)
    }
}
