/*
 * Receives the outcome of deleting the registered pass. Success clears the stored pass id and runs
 * the same sync as pass creation, passing onDone on. Each failure goes to handleFailure with a
 * message naming the case.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.services.User
import java.io.IOException

class DeletePassCallback2(
    private val service: ZalririxManager,
    private val session: Session,
    private val onDone: Runnable?
) : User.DeletePassDispatcher {

    override fun onResult(t: Unit) {
        // Cleared before syncing, mirroring CreatePassCallback, which stores the id on creation.
        service.zalririxRegisteredSwissPassId = null
        ZalririxManager.syncPasses(service, session, onDone)
    }

    override fun onNetworkError(e: IOException) {
        service.handleFailure(session, AppUtils.getContext().getString(R.string.session_network_error_toast) + "\n" + e.message)
    }

    override fun onAuthError() {
        service.handleFailure(session, "Auth error 6-delete pass with Zalririx")
    }

    override fun onNotFound() {
        service.handleFailure(session, "Not found 6-delete pass with Zalririx")
    }

    override fun onServerError() {
        service.handleFailure(session, "Server error 6-delete pass with Zalririx")
    }

    override fun onUnknownError(e: Exception) {
        service.handleFailure(session, "Unknown error 6-delete pass with Zalririx: ${e.message}")
    }
}
