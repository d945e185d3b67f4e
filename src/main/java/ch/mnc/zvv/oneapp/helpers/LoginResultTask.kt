package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.sbb.swisspass.mobile.ErrorResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

/**
 * Finishes the SwissPass login request on the UI thread: an error gets the login error feedback
 * and resumes [block] with false; after a login the user info is loaded in the background, and
 * the rest of the login resumes [block].
 */
class LoginResultTask(
    val manager: SwissPassLoginManager,
    val result: ErrorResult,
    val block: CancellableContinuation<Boolean>,
    val kind: Int,
) : Runnable {
    override fun run() {
        var loggedIn = false
        manager.handleLoginError(result) { loggedIn = true }
        if (!loggedIn) {
            block.resume(false)
            return
        }
        CoroutineHelpers.appScope.launch(manager.businessService.value.ioDispatcher) {
            loadUserInfoCoroutine(manager, block)
        }
    }
}
