/*
 * Receives the outcome of a pass-creation request made with the given session. On success it
 * stores the new pass id on the manager and hands the session and onDone to
 * ZalririxManager.syncPasses. Every failure outcome goes to service.handleFailure with the same
 * session and a message naming the case, and onDone is not passed on in those cases.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.services.User
import java.io.IOException

class CreatePassCallback(
    private val service: ZalririxManager,
    private val session: Session,
    private val onDone: Runnable?
) : User.CreatePassDispatcher {

    override fun onResult(pass: Pass) {
        // Set before syncPasses is called, so the new id is already stored when the sync starts.
        service.zalririxRegisteredSwissPassId = pass.id()
        ZalririxManager.syncPasses(service, session, onDone)
    }

    override fun onNetworkError(e: IOException) {
        // Only the network case uses a localized string resource, followed on a new line by the
        // exception message; a missing message is concatenated as the text "null".
        service.handleFailure(session, AppUtils.getContext().getString(R.string.session_network_error_toast) + "\n" + e.message)
    }

    override fun onAlreadyExists() {
        service.handleFailure(session, "Already exists create pass with Zalririx")
    }

    override fun onAuthError() {
        service.handleFailure(session, "Auth error create pass with Zalririx")
    }

    override fun onNotFound() {
        service.handleFailure(session, "Not found create pass with Zalririx")
    }

    override fun onServerError() {
        service.handleFailure(session, "Server error create pass with Zalririx")
    }

    override fun onUnknownError(e: Exception) {
        service.handleFailure(session, "Unknown error create pass with Zalririx: ${e.message}")
    }

    override fun onPassActiveOnAnotherDevice() {
        service.handleFailure(session, "Pass active on another device create pass with Zalririx")
    }

    override fun onPassCannotBeCreated() {
        service.handleFailure(session, "Pass cannot be created create pass with Zalririx")
    }

    override fun onZoneNotFound() {
        service.handleFailure(session, "Zone not found create pass with Zalririx")
    }

    override fun onPersonalDataNotMatchingCardData() {
        service.handleFailure(session, "Personal data not matching card data create pass with Zalririx")
    }
}
