package ch.mnc.zvv.oneapp.helpers

import ch.sbb.swisspass.mobile.SwissPassLoginClient
import kotlinx.coroutines.CancellableContinuation
import tasks.DispatchTask

/**
 * This follows the same order as login: handleResult runs here, then DispatchTask kind 4 receives
 * the continuation on the UI thread.
 */
suspend fun SwissPassLogoutCoroutine(spManager: SwissPassLoginManager, continuation: CancellableContinuation<Boolean>): Unit {
    val loginClient = spManager.swissPassLoginClient.value as SwissPassLoginClient
    val logoutResult = loginClient.requestLogout() as ch.sbb.spc.l0_2
    spManager.getSpmHelper()
    SpmHelper.handleResult(logoutResult)

    val dispatchTask = DispatchTask(4, spManager, continuation, false)
    spManager.activity.runOnUiThread(
        dispatchTask
    )
}
