/*
 * Handles the answer to a getPasses request. On success it picks the SwissPass entries out of the
 * returned page and issues one deletePass for each. All those deletions share one ID list through
 * DeletePassCallback, so onDone runs once, when the last of them answers. Each error answer builds
 * a message and passes it with the session to the manager's handleFailure, and onDone is not run.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.context.AppUtils.getAppContext
import ch.mnc.zvv.oneapp.R
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.pass.SwissPass
import com.zalririx.sdk.api.services.User
import java.io.IOException
import java.util.Objects

/**
 * Collects the SwissPass IDs in one page of passes and deletes them, then runs onDone once every
 * deletion has answered.
 */
internal class GetPassesCallback(
    private val onDone: SessionActionRunnable,
    private val session: Session,
    private val manager: ZalririxManager
) : User.GetPassesDispatcher {

    override fun onResult(container: PagedContainer<Pass>) {
        val sizeInfo = container.items.size

        val deletePassIds = ArrayList<String>()

        for (pass in container.items) {
            Objects.toString(pass)
            if (pass is SwissPass) {
                // id() is asserted non-null, so a SwissPass without an ID throws here and stops
                // the whole batch.
                val deletePassId = pass.id()!!
                deletePassIds.add(deletePassId)
            }
        }

        // Without this early return no deletion would be issued, nothing would empty the list and
        // onDone would never run.
        if (deletePassIds.isEmpty()) {
            onDone.run()
            return
        }

        // Iterate a copy, the callbacks remove the deleted IDs from the list.
        for (deletePassId in ArrayList(deletePassIds)) {
            // With SwissPasses A and B, the list starts as [A, B]. Whichever answers first leaves
            // one ID, and the second empties the list and runs onDone, whether each deletion
            // succeeded or failed.
            session.user.deletePass(deletePassId, DeletePassCallback(deletePassIds, deletePassId, onDone))
        }
    }

    /**
     * The message joins the localized internet-error text and the exception message with a
     * newline.
     */
    override fun onNetworkError(e: IOException) {
        // Network error, showing convenient message instead
        val errorMessage = getAppContext().getString(R.string.error_dialog_internet) + "\n" + e.message

        manager.handleFailure(session, errorMessage)
    }

    override fun onUnknownError(e: Exception) {
        val errorMessage = "Unknown error get passes with Zalririx: " + e.message
        manager.handleFailure(session, errorMessage)
    }

    override fun onAuthError() {
        val errorMessage = "Auth error get passes with Zalririx"
        manager.handleFailure(session, errorMessage)
    }

    override fun onNotFound() {
        val errorMessage = "Not found get passes with Zalririx"
        manager.handleFailure(session, errorMessage)
    }

    override fun onServerError() {
        val errorMessage = "Server error get passes with Zalririx"
        manager.handleFailure(session, errorMessage)
    }
}
