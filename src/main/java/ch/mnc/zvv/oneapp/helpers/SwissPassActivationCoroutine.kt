/*
 * Requests SwissPass Mobile activation, passes the result to spmHelper, then dispatches it with
 * block on the UI thread as kind 0.
 */
package ch.mnc.zvv.oneapp.helpers

import kotlinx.coroutines.CancellableContinuation

internal suspend fun SwissPassLoginManager.runSwissPassActivation(
    block: CancellableContinuation<Boolean>,
) {
    swissPassMobileClient.value.requestSwissPassMobileActivation().let { result ->
        spmHelper.onRequestResult(result)
        activity.runOnUiThread(RequestDispatchRunnable(this, result, block, 0))
    }
}
