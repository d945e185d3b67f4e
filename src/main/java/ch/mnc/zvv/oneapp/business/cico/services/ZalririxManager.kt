/*
 * Holds the CICO registration state in preference-backed properties and drives the two sync steps
 * that read it. syncUserDetails first updates the user through UpdateZalririxUserCoroutine under
 * callWithApiErrors. Only after that does it send the SDK user-details update, whose
 * SetUserDetailsCallback gets this manager, the session and onSuccess. syncPasses picks its path
 * from zalririxConfigured: an unconfigured user gets a pass listing, and a configured one goes
 * straight to the half-fare sync. Every failure shown here goes through handleFailure. It clears
 * the session and the local state only while the user is unconfigured.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.context.AppUtils.appContext
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.CicoBusiness
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.extensions.supportedLanguage
import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TechIdSyncer
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.user.UserDetails
import di.lazyResolve
import app.journey.ZalririxErrorReason
import kotlinx.coroutines.launch
import timber.log.Timber
import utils.ContextUtils
import ch.mnc.zvv.oneapp.business.cico.services.syncPasses as syncHalfFarePasses

/**
 * Keeps the Zalririx registration state in preferences, so the state survives restarts until logout
 * clears it.
 */
class ZalririxManager {

    internal val repository by lazyResolve<TechIdSyncer>()
    val appHelper by lazyResolve<SwissPassSession>()
    val businessService by lazyResolve<CicoBusiness>()
    /**
     * This is a separate preference from the registered token below. logout records both tokens in
     * its event but clears neither.
     */
    var phoneNumberToken by PreferenceDelegate("phone number token", null)
    /**
     * Decides the path in syncPasses and whether handleFailure logs out. Within this class only
     * logout writes it, setting it to false.
     */
    internal var zalririxConfigured by BooleanPreference("zalririx configured", false)
    /**
     * The concatenated key is "zalririx registered phone number token".
     */
    private var zalririxRegisteredPhoneNumberToken: String? by PreferenceDelegate("zalririx registered " + "phone number token", null)
    private var registeredPhoneNumber: String? by PreferenceDelegate("registered phone number", null)
    /**
     * syncUserDetails needs this to be non-null. When it is null, the sync ends in handleFailure
     * without any network call.
     */
    internal var zalririxSubject: String? by PreferenceDelegate("zalririx subject", null)
    internal var zalririxUser: String? by PreferenceDelegate("zalririx user", null)
    internal var zalririxRegisteredHalfPassId: String? by PreferenceDelegate("zalririx registered half pass id", null)
    internal var zalririxRegisteredSwissPassId: String? by PreferenceDelegate("zalririx registered swiss pass id", null)
    private var zalririxPaymentMethodAlias: String? by PreferenceDelegate("zalririx payment method alias", null)

    internal val cicoRepository by lazyResolve<TravellerRepository>()
    /**
     * When true, the traveller's email is sent as the finance email. When false, null is sent in
     * its place.
     */
    private var automaticInvoice by BooleanPreference("automatic invoice", false)

    val halfPassId: String?
        get() = zalririxRegisteredHalfPassId

    val swissPassId: String?
        get() = zalririxRegisteredSwissPassId

    var registeredPhoneNumberToken: String?
        get() = zalririxRegisteredPhoneNumberToken
        set(value) {
            zalririxRegisteredPhoneNumberToken = value
        }

    val subject: String?
        get() = zalririxSubject

    val phoneNumber: String?
        get() = registeredPhoneNumber

    @JvmName("syncUserDetails")
    internal suspend fun syncUserDetails(connection: Session, userWithPhone: UserDetails, onSuccess: Runnable?, traveller: Traveller) {
        // traveller.birthdate!! throws NullPointerException when the birthdate is null, before
        // either update is sent.
        val userDetailsUpdate = UserDetails.Update(userWithPhone).firstName(traveller.firstname).lastName(traveller.lastname).dateOfBirth(DateUtils2.formatIsoDateMillis(traveller.birthdate!!))
                .language(supportedLanguage).financeEmail(if (automaticInvoice) traveller.email else null).also {
                    // Spaces are removed from the stored number, so "12 34 56" is sent as
                    // "123456". With no stored number, no notification phone is set.
                    registeredPhoneNumber?.let { phoneNumber -> it.setNotificationPhone(phoneNumber.replace(" ", "")) }
                }

        val subject = zalririxSubject
        if (subject != null) {
            val oldPhoneNumber = registeredPhoneNumber
            // The backend update runs first. ApiErrorHandlerCoroutine gets the phone number as it
            // was read before the call.
            val result = CoroutineHelpers.callWithApiErrors(
                    UpdateZalririxUserCoroutine(subject, traveller.email, traveller.firstname,
                            traveller.lastname, traveller.birthdate, supportedLanguage, automaticInvoice, this@ZalririxManager), ApiErrorHandlerCoroutine(oldPhoneNumber, subject, this@ZalririxManager, connection))

            // The check compares against false, so any other result goes on to the SDK update.
            if (result == false) {
                handleFailure(connection, appContext.getString(R.string.cico_operation_error))
                return
            }

            // The call is asynchronous. onSuccess is passed on to SetUserDetailsCallback and is
            // not run here.
            connection.user.updateUserDetails(userDetailsUpdate, SetUserDetailsCallback(this@ZalririxManager, connection, onSuccess))
        } else {
            Timber.e("phone number of CICO user is not available. This should not happen for a CICO registered user")
            handleFailure(connection, appContext.getString(R.string.cico_operation_error))
        }
    }

    private fun syncPasses(connection: Session, onSuccess: Runnable?) {
        // An unconfigured user gets only the first page of up to 100 passes. The session action,
        // built with 0, is handed to GetPassesCallback2 together with the session and this
        // manager.
        if (!zalririxConfigured) {
            val sessionAction = ExecuteSessionActionRunnable(this, connection, onSuccess, 0)

            connection.user.getPasses(Page.first(100), GetPassesCallback2(sessionAction, connection, this))
        } else {
            // The work runs on the app-wide scope with the IO context. It is not tied to any
            // caller's scope, and this method returns before the sync finishes.
            CoroutineHelpers.appScope.launch(CoroutineHelpers.ioContext) {
                ReauthMethod(this@ZalririxManager, connection, onSuccess).run()
            }

        }
    }

    fun handleFailure(connection: Session?, message: String) {
        Timber.e("failure: $message")
        ContextUtils.showMessage(message)
        // Only an unconfigured user loses the session and the stored state on failure. A
        // configured user just sees the message.
        if (!zalririxConfigured) {
            connection?.logout()

            // Because nulls are passed, the tracked event shows no origin and "no session
            // defined", even though connection was just logged out.
            logout(null, null)
        }
    }

    fun logout(origin: ZalririxErrorReason?, authClient: Session?) {
        // The event is tracked before anything is cleared, so it records the values about to be
        // removed.
        AnalyticsHelper.trackEvent("TechnicalAction", "zalririx logout", mapOf(
                "origin" to origin?.name,
                "authClient.session" to (authClient ?: "no session defined"),
                "ZalririxManager.isConfigured" to zalririxConfigured,
                "subject" to zalririxSubject,
                "phoneNumber" to registeredPhoneNumber,
                "phoneNumberToken" to phoneNumberToken,
                "registeredPhoneNumberToken" to zalririxRegisteredPhoneNumberToken
        ))
        // The phone number, both phone number tokens, zalririxUser and automaticInvoice are left
        // unchanged.
        zalririxConfigured = false
        zalririxSubject = null
        zalririxRegisteredHalfPassId = null
        zalririxRegisteredSwissPassId = null
        zalririxPaymentMethodAlias = null
    }

    /** The half-fare pass sync (SyncPasses.kt) that follows the SwissPass one. */
    class ReauthMethod(private val manager: ZalririxManager, private val session: Session, private val onDone: Runnable?) {
        /**
         * The import alias is needed here. A plain syncPasses call would resolve to the private
         * member with the same parameters, because members take precedence over extensions.
         */
        suspend fun run() = manager.syncHalfFarePasses(session, onDone)
    }

    /** The SwissPass sync (SyncSwissPass.kt) of the main traveller. */
    class SyncSwissPass(private val manager: ZalririxManager, private val session: Session, private val onDone: Runnable?) {
        suspend fun run() = manager.syncSwissPass(session, onDone)
    }

    /**
     * Gives code outside the instance access to the private member. Because it is declared inside
     * the class, the call resolves to the member and not to the imported extension.
     */
    companion object {
        /** Lists the passes and goes on with the half-fare sync, for the pass callbacks. */
        fun syncPasses(manager: ZalririxManager, session: Session, onDone: Runnable?) = manager.syncPasses(session, onDone)
    }
}
