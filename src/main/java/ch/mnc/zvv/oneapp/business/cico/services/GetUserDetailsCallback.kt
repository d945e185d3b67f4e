/*
 * Handles the answer to a get-user-details request. On success it stores the account on the
 * manager, then runs handleUserDetails on the app scope with the IO context. handleUserDetails
 * looks up the main traveller and syncs the details. Each error answer builds a message and passes
 * it with the session to handleFailure.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.context.AppUtils.getAppContext
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.services.User
import kotlinx.coroutines.launch
import java.io.IOException

/** Handle user details after login. */
internal class GetUserDetailsCallback(
    private val manager: ZalririxManager,
    private val session: Session,
    private val completionBlock: Runnable?
) : User.GetUserDetailsDispatcher {

    override fun onResult(userDetails: UserDetails) {
        // Grab the account ID from the user details response.
        val account = userDetails.account()
        // This is set before the coroutine starts, so zalririxUser keeps the account even if the
        // later handling fails.
        manager.zalririxUser = account

        // The coroutine is launched rather than awaited, so onResult returns at once and the
        // repository lookup in handleUserDetails runs on the IO context.
        CoroutineHelpers.appScope.launch(CoroutineHelpers.getIoContext()) {
            handleUserDetails(manager, session, userDetails, completionBlock)
        }
    }

    /**
     * The localized internet-error text comes first, then the exception message on its own line.
     */
    override fun onNetworkError(e: IOException) {
        // Network error, showing convenient message instead
        val errorMessage = getAppContext().getString(R.string.error_dialog_internet) + "\n" + e.message
        manager.handleFailure(session, errorMessage)
    }

    override fun onUnknownError(e: Exception) {
        val errorMessage = "Unknown error get user with Zalririx: " + e.message
        manager.handleFailure(session, errorMessage)
    }

    override fun onAuthError() {
        val errorMessage = "Auth error get user with Zalririx"
        manager.handleFailure(session, errorMessage)
    }

    override fun onNotFound() {
        val errorMessage = "Not found error get user with Zalririx"
        manager.handleFailure(session, errorMessage)
    }

    override fun onServerError() {
        val errorMessage = "Server error get user with Zalririx"
        manager.handleFailure(session, errorMessage)
    }
}
