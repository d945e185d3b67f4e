/*
 * Requests the SwissPass Mobile account status, passes it to spmHelper, then dispatches it with
 * block on the UI thread.
 */
package ch.mnc.zvv.oneapp.helpers

import kotlinx.coroutines.CancellableContinuation

internal suspend fun SwissPassLoginManager.runSwissPassStatus(
    block: CancellableContinuation<Boolean>,
) {
    swissPassMobileClient.value.requestSwissPassMobileAccountStatus().let { result ->
        spmHelper.onAccountStatusResult(result)
        activity.runOnUiThread(SwissPassStatusDispatchRunnable(this, result, block, 1))
    }
}
