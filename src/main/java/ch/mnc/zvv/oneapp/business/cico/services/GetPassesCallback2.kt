/*
 * Handles the pass list fetched for a session by deleting its half-fare passes and then running
 * onDone. Each delete gets its own PassDeleteCounter, and all the counters share the one toDelete
 * list. The counter whose removal empties the list runs onDone, so onDone runs once, after every
 * delete has reported back, however each one ended. Fetch failures go to handleFailure, and onDone
 * does not run.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.services.User
import java.io.IOException

internal class GetPassesCallback2(
    private val onDone: SessionActionRunnable,
    private val session: Session,
    private val service: ZalririxManager
) : User.GetPassesDispatcher {

    // Deletes every half-fare pass; onDone runs right away when there is none.
    override fun onResult(container: PagedContainer<Pass>) {
        val toDelete = ArrayList<String>()
        for (passBase in container.items) {
            if (passBase is HalfFarePass) {
                val id = passBase.id()
                toDelete.add(id)
            }
        }

        if (toDelete.isEmpty()) {
            onDone.run()
            return
        }

        // Iterates over a copy because the counters remove ids from toDelete, and a delete that
        // reports back during the loop would otherwise change the list being iterated. Example:
        // with ids A and B, A's result leaves B, and B's result empties the list and runs onDone.
        for (passId in ArrayList(toDelete)) {
            session.user.deletePass(passId, PassDeleteCounter(toDelete, passId, onDone))
        }
    }

    override fun onNetworkError(e: IOException) {
        service.handleFailure(session, AppUtils.getContext().getString(R.string.session_network_error_toast) + "\n" + e.message)
    }

    override fun onAuthError() {
        service.handleFailure(session, "Auth error get passes with Zalririx")
    }

    override fun onNotFound() {
        service.handleFailure(session, "Not found get passes with Zalririx")
    }

    override fun onServerError() {
        service.handleFailure(session, "Server error get passes with Zalririx")
    }

    override fun onUnknownError(e: Exception) {
        service.handleFailure(session, "Unknown error get passes with Zalririx: ${e.message}")
    }
}
