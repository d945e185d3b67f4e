package ch.mnc.zvv.oneapp.helpers

import ch.sbb.swisspass.mobile.AccountStatus
import ch.sbb.swisspass.mobile.AuthErrorInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Finishes the SwissPass Mobile account status check on the UI thread: an error gets the login
 * error feedback; [block] resumes with whether the account can be activated.
 */
class SwissPassStatusDispatchRunnable(
    val manager: SwissPassLoginManager,
    val result: AuthErrorInfo?,
    val block: CancellableContinuation<Boolean>,
    val kind: Int,
) : Runnable {
    override fun run() {
        val result = result
        if (result == null) {
            block.resume(false)
            return
        }
        var activationPossible = false
        manager.handleLoginError(result) {
            activationPossible = result.accountStatus == AccountStatus.ACTIVATION_POSSIBLE
        }
        block.resume(activationPossible)
    }
}
