package ch.mnc.zvv.oneapp.helpers

import ch.sbb.swisspass.mobile.ErrorResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Finishes a SwissPass Mobile activation (kind 0) or deactivation (kind 1) on the UI thread: an
 * error gets the login error feedback and resumes [block] with false, success resumes it with true.
 */
class RequestDispatchRunnable(
    val manager: SwissPassLoginManager,
    val result: ErrorResult?,
    val block: CancellableContinuation<Boolean>,
    val kind: Int,
) : Runnable {
    override fun run() {
        val result = result
        if (result == null) {
            block.resume(false)
            return
        }
        var succeeded = false
        manager.handleLoginError(result) { succeeded = true }
        block.resume(succeeded)
    }
}
