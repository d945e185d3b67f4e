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
        // Every delete, successful or not, shrinks the shared list, so onAllDeleted runs once,
        // after the last result.
        passIds.remove(passId)
        if (passIds.isEmpty()) {
            onAllDeleted.run()
        }
    }

    /**
     * A failed delete also removes its id, so the flow goes on rather than waiting forever.
     */
    override fun onNetworkError(e: IOException) {
        onResult(Unit)
    }

    override fun onAuthError() {
        onResult(Unit)
    }

    override fun onNotFound() {
        onResult(Unit)
    }

    override fun onServerError() {
        onResult(Unit)
    }

    override fun onUnknownError(e: Exception) {
        onResult(Unit)
    }
}
