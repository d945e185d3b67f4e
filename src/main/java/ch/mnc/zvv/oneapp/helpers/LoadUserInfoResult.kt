package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.sbb.swisspass.mobile.UserInfoResponse
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Handles the user info answer of a login on the UI thread: an error gets the login error feedback
 * and resumes [block] with false. Otherwise the NOVA customer of the SwissPass is looked up, and
 * the login is finished with it (main traveller, profile, payment method); a failed lookup (its
 * error is shown) ends the login with false.
 */
fun SwissPassLoginManager.loadUserInfoResult(info: UserInfoResponse, block: CancellableContinuation<Boolean>) {
    var loaded = false
    handleLoginError(info) { loaded = true }
    if (!loaded) {
        block.resume(false)
        return
    }
    CoroutineHelpers.appScope.launch(businessService.value.background) {
        val found = suspendCancellableCoroutine<Boolean> { customerContinuation ->
            CoroutineHelpers.appScope.launch(businessService.value.background) {
                checkCustomer(info, customerContinuation)
            }
        }
        withContext(businessService.value.main) { if (found) runSwissPassLoginEnd(block) else block.resume(false) }
    }
}
