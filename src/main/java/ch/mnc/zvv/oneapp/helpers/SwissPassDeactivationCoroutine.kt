/*
 * Requests SwissPass Mobile deactivation, passes the result to spmHelper, then dispatches it with
 * block on the UI thread as kind 1.
 */
package ch.mnc.zvv.oneapp.helpers

import kotlinx.coroutines.CancellableContinuation

internal suspend fun SwissPassLoginManager.runSwissPassDeactivation(
    block: CancellableContinuation<Boolean>,
) {
    swissPassMobileClient.value.requestSwissPassMobileDeactivation().let { result ->
        spmHelper.onRequestResult(result)
        activity.runOnUiThread(RequestDispatchRunnable(this, result, block, 1))
    }
}
