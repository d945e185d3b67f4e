package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.services.User
import java.io.IOException

/**
 * All deletions of one batch share this list. Each deletion, whether it succeeds or fails, removes its own ID, and the one that
 * empties the list runs onDone.
 */
internal class DeletePassCallback(
    private val passIds: ArrayList<String>,
    private val passId: String,
    private val onDone: SessionActionRunnable
) : User.DeletePassDispatcher {

    override fun onResult(t: Unit) {
        passIds.remove(passId)

        // Continue once all passes are deleted.
        if (passIds.isEmpty()) {
            onDone.run()
        }
    }

    override fun onNetworkError(e: IOException) {
        val message = e.message
        onResult(Unit)
    }

    override fun onNotFound() {
        onResult(Unit)
    }

    override fun onAuthError() {
        onResult(Unit)
    }

    override fun onServerError() {
        onResult(Unit)
    }

    override fun onUnknownError(e: Exception) {
        val message = e.message
        onResult(Unit)
    }
}
