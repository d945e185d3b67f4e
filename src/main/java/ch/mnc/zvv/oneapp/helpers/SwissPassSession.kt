package ch.mnc.zvv.oneapp.helpers

import app.util.AppHelpers
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.CicoBusiness
import ch.mnc.zvv.oneapp.business.services.LogoutHandler
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.sbb.swisspass.mobile.AccountStatus
import ch.sbb.swisspass.mobile.AuthErrorInfo
import ch.sbb.swisspass.mobile.ErrorResult
import ch.sbb.swisspass.mobile.SwissPassLoginClient
import ch.sbb.swisspass.mobile.SwissPassMobileClient
import ch.sbb.swisspass.mobile.UserInfoResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * The SwissPass session of the app: the login state, the main traveller and access tokens.
 * The traveller state starts loading when the session is created (see [loadTravellerState]).
 */
class SwissPassSession {
    val appScope: CoroutineScope = CoroutineHelpers.appScope
    val loginClient: Lazy<SwissPassLoginClient> = AppHelpers.lazyResolve(SwissPassLoginClient::class.java)
    val mobileClient: Lazy<SwissPassMobileClient> = AppHelpers.lazyResolve(SwissPassMobileClient::class.java)
    val repository: Lazy<TravellerRepository> = AppHelpers.lazyResolve(TravellerRepository::class.java)
    val dispatchers: Lazy<CicoBusiness> = AppHelpers.lazyResolve(CicoBusiness::class.java)
    val services: Lazy<LogoutHandler> = AppHelpers.lazyResolve(LogoutHandler::class.java)

    /** The main traveller, as last loaded. */
    var traveller: Traveller? = null

    /** Loads the traveller state once; completes when it is loaded. */
    val job: Job = appScope.launch { loadTravellerState() }

    /** Waits for the traveller state, then returns a SwissPass access token, null when none can be had. */
    suspend fun awaitReady(): String? {
        job.join()
        return suspendCancellableCoroutine { continuation ->
            appScope.launch { requestTokenInto(continuation) }
        }
    }

    suspend fun getToken(): String? = awaitReady()

    /** The user id of the main traveller. */
    fun getUserId(): String? = traveller?.userId

    /** A name for the error of [result], null when it reports no error (code 0). */
    fun errorCodeName(result: ErrorResult?): String? =
        if (result == null || result.errorCode == 0) null else result.message ?: result.errorCode.toString()

    /** The last SwissPass Mobile activation or deactivation result. */
    var lastRequestResult: ErrorResult? = null

    /** The SwissPass Mobile account status last reported. */
    var accountStatus: AccountStatus? = null

    /** Records an activation or deactivation result and logs its error. */
    fun onRequestResult(result: ErrorResult?) {
        lastRequestResult = result
        logError(result)
    }

    /** The SwissPass user info last loaded. */
    var lastUserInfo: UserInfoResponse? = null

    /** Records the user info answer and logs its error. */
    fun botRun(info: UserInfoResponse) {
        lastUserInfo = info
        logError(info)
    }

    /** Records the account status check and logs its error. */
    fun onAccountStatusResult(result: AuthErrorInfo?) {
        accountStatus = result?.accountStatus
        logError(result)
    }

    /** Logs the error of [result], if it has one. */
    fun logError(result: ErrorResult?) {
        val name = errorCodeName(result) ?: return
        Timber.e("SwissPass error ${result?.errorCode}: $name, detail: ${result?.detail}")
    }

    /** Keeps [traveller] in step with the login state. */
    fun loginStateCollector(): FlowCollector<LoginMethod?> = FlowCollector {
        traveller = repository.value.findMainTraveller()
    }

    /** Runs the SwissPass login from [activity]; true once the user is logged in. */
    suspend fun prepareSession(activity: BaseActivity): Boolean {
        val manager = SwissPassLoginManager(activity)
        return suspendCancellableCoroutine { continuation ->
            appScope.launch(dispatchers.value.ioDispatcher) { SwissPassLoginCoroutine(manager, continuation) }
        }
    }

    /**
     * Checks the SwissPass session of the logged-in main traveller: true while a token can be had.
     * A session that can no longer give a token is logged out from [activity].
     */
    suspend fun isSessionValid(activity: BaseActivity): Boolean {
        val userId = repository.value.findMainTraveller()?.userId ?: return false
        val response = loginClient.value.requestToken()
        logError(response)
        val valid = errorCodeName(response) == null
        if (!valid) {
            Timber.w("SwissPass session of $userId on ${activity.javaClass.simpleName} ended, logging out")
            deactivateAndLogout()
        }
        return valid
    }

    /** Loads the SwissPass user info of the logged-in user and keeps it for the app. */
    suspend fun loadUserInfo(): UserInfoResponse {
        val info = loginClient.value.requestUserInfo()
        services.value.userInfo = info.info
        botRun(info)
        return info
    }

    /** Logs out of SwissPass and clears the user's data. */
    suspend fun deactivateAndLogout() {
        logError(loginClient.value.requestLogout())
        services.value.logout()
        traveller = null
    }
}
