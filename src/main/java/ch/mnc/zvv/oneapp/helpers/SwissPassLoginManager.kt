/*
 * Gathers the SwissPass login dependencies for one activity and turns login errors into analytics
 * events and alerts. handleLoginError names the ErrorResult through spmHelper, then either runs
 * the caller's callback or reports the failure. The NOVA search keeps its state in novaCustomer:
 * searchNovaCustomerCoroutine assigns it first, then runNovaSearch reports whether it is set.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.CicoBusiness
import ch.mnc.zvv.oneapp.business.cico.services.CicoCallback
import ch.mnc.zvv.oneapp.business.services.LogoutHandler
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.models.NovaCustomer
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.mnc.zvv.oneapp.repository.UserProfileRepository
import ch.sbb.swisspass.mobile.SwissPassLoginClient
import ch.sbb.swisspass.mobile.SwissPassMobileClient
import app.offer.OfferUtils
import ch.sbb.swisspass.mobile.ErrorResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber
import kotlin.coroutines.resume

/**
 * The helper coroutines in this package receive an instance as manager and reach the activity, its
 * loading dialog and the clients through it.
 */
class SwissPassLoginManager(val activity: BaseActivity) {
    /*
    Injections
     */
    val cicoService: Lazy<CicoCallback> = inject(CicoCallback::class.java)
    /**
     * Delegated with by, these two resolve through Koin on first access, while the other
     * injections are Lazy values read through value.
     */
    val appServices: LogoutHandler by inject(LogoutHandler::class.java)
    val spmHelper: SwissPassSession by inject(SwissPassSession::class.java)
    val swissPassLoginClient: Lazy<SwissPassLoginClient> = inject(SwissPassLoginClient::class.java)
    val swissPassMobileClient: Lazy<SwissPassMobileClient> = inject(SwissPassMobileClient::class.java)
    val paymentRepository: Lazy<TravellerRepository> = inject(TravellerRepository::class.java)
    val orderRepository: Lazy<UserProfileRepository> = inject(UserProfileRepository::class.java)
    val businessService: Lazy<CicoBusiness> = inject(CicoBusiness::class.java)

    /**
     * Stays null until searchNovaCustomerCoroutine assigns it, and runNovaSearch treats any
     * non-null value as a found customer.
     */
    var novaCustomer: NovaCustomer? = null

    /**
     * If user login or information load fails, handle the error showing proper feedback.
     * Invokes [callback] when there is no SPM error.
     */
    fun handleLoginError(loginResult: ErrorResult, callback: () -> Unit) {
        // When spmHelper finds no SPM error name for the result, callback runs and nothing is
        // tracked or shown.
        val spmError = spmHelper.errorCodeName(loginResult) ?: return callback()

        // Make sure the loading dialog is closed
        OfferUtils.dismissDialog(activity.loadingDialog)

        // Preserve call stack for debugging
        val debugInfo = Exception().fillInStackTrace()
        val stackTrace = debugInfo.stackTrace
        if (stackTrace.size > 3) {
            stackTrace[3].lineNumber // Get line where error happened
        }
        // Every branch tracks the same end swisspass login event with success set to false; only
        // the tracked error value and the alert differ.
        when (loginResult.errorCode) {
            // A cancelled login is only tracked, with no alert.
            20002 -> {
                AnalyticsHelper.trackEvent("TechnicalAction", "end swisspass login", mapOf("is_spm_activated" to "false", "error" to "SPC_ERROR_CANCELLED", "success" to "false"))
            }
            /**
             * User didn't accept SwissPass Terms & Conditions
             */
            50000 -> {
                AnalyticsHelper.trackEvent("TechnicalAction", "end swisspass login", mapOf("is_spm_activated" to "false", "error" to "SPC_ERROR_TERMS_NOT_ACCEPTED", "success" to "false"))
            }
            /**
             * No web browser to render the required user interaction
             */
            20003 -> {
                // Here the SPM error name is tracked, whereas the else branch tracks the raw
                // errorCode.
                AnalyticsHelper.trackEvent("TechnicalAction", "end swisspass login", mapOf("is_spm_activated" to "false", "error" to spmError, "success" to "false"))
                OfferUtils.showAlert(activity, "No web browser found.")
            }
            else -> {
                AnalyticsHelper.trackEvent("TechnicalAction", "end swisspass login", mapOf("is_spm_activated" to "false", "error" to loginResult.errorCode, "success" to "false"))
                val userMessage = loginResult.message

                // Timber errors
                Timber.wtf("Unexpected error while trying to connect to SPM:\nerrorCode: " +
                        loginResult.errorCode + "\nuserErrorMessage: " + loginResult.message +
                        "\ndeveloperErrorMessage: " + loginResult.detail + "\n" + "spm error: " +
                        spmError)
                // A null or blank message from the login result falls back to the generic error
                // string.
                if (userMessage != null && !userMessage.isBlank())
                    OfferUtils.showAlert(activity, userMessage)
                else
                    OfferUtils.showAlert(activity, R.string.error)
            }
        }
    }

    /*
    API REQUESTS
     */

    // Suspends until the background NOVA task resumes with its result
    suspend fun runNovaSearch(): Boolean {
        // The continuation is resumed from a job on appScope in the background context. It resumes
        // with true when novaCustomer is set, so a search that returned a customer yields true and
        // a null result yields false.
        return suspendCancellableCoroutine { continuation ->
            appScope.launch(businessService.value.background) {
                continuation.resume(novaCustomer != null)
            }
        }
    }
}
