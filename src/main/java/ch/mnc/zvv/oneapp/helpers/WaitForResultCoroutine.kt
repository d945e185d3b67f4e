/*
 * Suspends until LoadRefundOfferContinuation, launched in the app scope on the IO dispatcher,
 * resumes with a Boolean, then resumes the caller's continuation with that same value. The
 * business service is read and cast to CicoBusiness before the launch.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.business.CicoBusiness
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun WaitForResultCoroutine(spManager: SwissPassLoginManager, continuation: CancellableContinuation<Boolean>): Unit {
    val result = suspendCancellableCoroutine<Boolean> { resultContinuation ->
        // Initializes the business service before launching
        spManager.businessService.value as CicoBusiness
        // The launch returns at once, and the outer suspension ends only when resultContinuation
        // is resumed.
        CoroutineHelpers.appScope.launch(Dispatchers.IO) {
            LoadRefundOfferContinuation(spManager, resultContinuation)
        }
    }

    // A false result resumes the continuation with false.
    if (result) {
        continuation.resumeWith(Result.success(true))
    } else {
        continuation.resumeWith(Result.success(false))
    }
}
