package ch.mnc.zvv.oneapp.helpers

import kotlinx.coroutines.CancellableContinuation

/**
 * This follows the same order as login: the result is recorded here, then RequestDispatchRunnable
 * receives the continuation on the UI thread.
 */
suspend fun SwissPassLogoutCoroutine(spManager: SwissPassLoginManager, continuation: CancellableContinuation<Boolean>): Unit {
    val loginClient = spManager.swissPassLoginClient.value
    val logoutResult = loginClient.requestLogout()
    spManager.spmHelper.onRequestResult(logoutResult)

    val dispatchTask = RequestDispatchRunnable(spManager, logoutResult, continuation, 1)
    spManager.activity.runOnUiThread(
        dispatchTask
    )
}
