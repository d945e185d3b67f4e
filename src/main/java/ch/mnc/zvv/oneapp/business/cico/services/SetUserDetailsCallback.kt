/*
 * Decides how the login continues once setting the user details succeeds, based on
 * manager.zalririxConfigured. If it is not configured, the callback reads passes and deletes the
 * SwissPasses among them through GetPassesCallback. A SessionActionRunnable is the action that
 * runs after those deletions finish. If it is configured, the callback syncs the main traveller's
 * SwissPass in a coroutine. Every error answer builds a message for handleFailure with the
 * session.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.context.AppUtils.getAppContext
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.services.User
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * Continues the login once Zalririx accepts the user details. Every error ends in handleFailure
 * with the session.
 */
internal class SetUserDetailsCallback(
    private val manager: ZalririxManager,
    private val session: Session,
    private val completionBlock: Runnable?
) : User.SetUserDetailsDispatcher {

    override fun onResult(userDetails: UserDetails) {
        if (!manager.zalririxConfigured) {
            // Not configured yet: delete the SwissPasses of the account first.
            val deleteLoggedOut = SessionActionRunnable(manager, session, completionBlock, 1)

            // Only the page requested by Page.first(100) is read, so SwissPasses that come back on
            // later pages are not deleted by this call.
            session.user.getPasses(Page.first(100), GetPassesCallback(deleteLoggedOut, session, manager))
        } else {
            // Already configured: sync the SwissPass of the main traveller.
            CoroutineHelpers.appScope.launch(CoroutineHelpers.getIoContext()) {
                // The coroutine runs on the IO context and onResult does not wait for it.
                // syncSwissPass then creates, deletes or syncs passes depending on the customer
                // number.
                manager.syncSwissPass(session, completionBlock)
            }
        }
    }

    override fun onNetworkError(e: IOException) {
        // Network error, showing convenient message instead
        val errorMessage = getAppContext().getString(R.string.error_dialog_internet) + "\n" + e.message
        manager.handleFailure(session, errorMessage)
    }

    override fun onUnknownError(e: Exception) {
        val errorMessage = "Unknown error set user with Zalririx: " + e.message
        manager.handleFailure(session, errorMessage)
    }

    override fun onAuthError() {
        val errorMessage = "Auth error set user with Zalririx"
        manager.handleFailure(session, errorMessage)
    }

    /**
     * Missing names arrive as their own error answer, which the get-user-details and get-passes
     * callbacks do not have.
     */
    override fun onFirstOrLastNameMissing() {
        val errorMessage = "First or last name missing set user with Zalririx"
        manager.handleFailure(session, errorMessage)
    }

    override fun onNotFound() {
        val errorMessage = "Not found error set user with Zalririx"
        manager.handleFailure(session, errorMessage)
    }

    override fun onServerError() {
        val errorMessage = "Server error set user with Zalririx"
        manager.handleFailure(session, errorMessage)
    }
}
