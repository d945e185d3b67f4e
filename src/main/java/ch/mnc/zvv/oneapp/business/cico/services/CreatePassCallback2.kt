/*
 * Handles the SDK's create-pass outcome for syncPasses. Every error callback hands the session and
 * a message to ZalririxManager.handleFailure and never runs the completion block; only onResult
 * records the new pass id, marks the manager configured and then runs the optional completion
 * block.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.R
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.services.User
import app.context.AppUtils
import java.io.IOException

class CreatePassCallback2(private val manager: ZalririxManager, private val session: Session, private val completionBlock: Runnable?)
    : User.CreatePassDispatcher {
    override fun onAlreadyExists() {
        manager.handleFailure(session, "Already exists create pass with Zalririx")
    }

    override fun onAuthError() {
        manager.handleFailure(session, "Auth error create pass with Zalririx")
    }

    override fun onNetworkError(networkError: IOException) {
        // Network failures use the localized error text followed by the IOException message on a
        // new line.
        val errorMsg = AppUtils.getAppContext().getString(R.string.errorNetworkMsg) + "\n" + networkError.message
        manager.handleFailure(session, errorMsg)
    }

    override fun onNotFound() {
        manager.handleFailure(session, "Not found create pass with Zalririx")
    }

    override fun onPassActiveOnAnotherDevice() {
        manager.handleFailure(session, "Pass active on another device create pass with Zalririx")
    }

    override fun onPassCannotBeCreated() {
        manager.handleFailure(session, "Pass cannot be created create pass with Zalririx")
    }

    override fun onPersonalDataNotMatchingCardData() {
        manager.handleFailure(session, "Personal data not matching card data create pass with Zalririx")
    }

    override fun onResult(pass: Pass) {
        val registeredPassId = pass.id()
        // Storing the id lets a later syncPasses skip creation and, if the half-fare is later
        // removed, delete exactly this pass.
        manager.zalririxRegisteredHalfPassId = registeredPassId
        manager.zalririxConfigured = true
        // Runs after both fields are set, so the completion sees the manager in its configured
        // state; a null block is skipped.
        completionBlock?.run()
    }

    override fun onServerError() {
        manager.handleFailure(session, "Server error create pass with Zalririx")
    }

    override fun onUnknownError(e: Exception) {
        manager.handleFailure(session, "Unknown error create pass with Zalririx: ${e.message}")
    }

    override fun onZoneNotFound() {
        manager.handleFailure(session, "Zone not found create pass with Zalririx")
    }
}
