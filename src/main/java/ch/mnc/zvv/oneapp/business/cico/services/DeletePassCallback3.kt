/*
 * Counterpart of the create-pass callback for deleting a pass: each failure goes to
 * ZalririxManager.handleFailure with a message, and the completion block runs only on success.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.R
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.services.User
import app.context.AppUtils
import java.io.IOException

class DeletePassCallback3(private val manager: ZalririxManager, private val session: Session, private val completionBlock: Runnable?)
    : User.DeletePassDispatcher {
    override fun onAuthError() {
        manager.handleFailure(session, "Auth error delete pass with Zalririx")
    }

    override fun onNetworkError(networkError: IOException) {
        val errorMsg = AppUtils.getAppContext().getString(R.string.errorNetworkMsg) + "\n" + networkError.message
        manager.handleFailure(session, errorMsg)
    }

    override fun onNotFound() {
        manager.handleFailure(session, "Not found delete pass with Zalririx")
    }

    override fun onResult(result: Unit) {
        // Clearing the id means the next syncPasses sees no registered pass, so it creates one
        // again if the traveller gains a half-fare.
        manager.zalririxRegisteredHalfPassId = null
        manager.zalririxConfigured = true
        completionBlock?.run()
    }

    override fun onServerError() {
        manager.handleFailure(session, "Server error delete pass with Zalririx")
    }

    override fun onUnknownError(e: Exception) {
        manager.handleFailure(session, "Unknown error delete pass with Zalririx: ${e.message}")
    }
}
