package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.services.User
import java.io.IOException

// Removes the deleted id from the shared list and runs the callback once the list is empty.
internal class PassDeleteCounter(
    private val passIds: ArrayList<String>,
    private val passId: String,
    private val onAllDeleted: SessionActionRunnable
) : User.DeletePassDispatcher {
    override fun onResult(t: Unit) {
        // Only a successful delete shrinks the shared list, so onAllDeleted runs once, after the
        // last success.
        passIds.remove(passId)
        if (passIds.isEmpty()) {
            onAllDeleted.run()
        }
    }

    /**
     * A failed delete leaves its id in the list, so onAllDeleted is not run.
     */
    override fun onNetworkError(e: IOException) {
    }

    override fun onAuthError() {
    }

    override fun onNotFound() {
    }

    override fun onServerError() {
    }

    override fun onUnknownError(e: Exception) {
    }
}
