/*
 * Bridges checkAliasStatus, launched in the app scope on the business background dispatcher, into
 * a suspend call that resumes block only when the check reports success.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend fun SwissPassLoginManager.runAliasStatus(
    block: CancellableContinuation<Boolean>,
) {
    // On a false result block is not resumed here at all.
    suspendCancellableCoroutine<Boolean> { continuation ->
        CoroutineHelpers.appScope.launch(businessService.value.background) {
            checkAliasStatus(continuation)
        }
    }.let { success ->
        if (success) block.resume(true)
    }
}
