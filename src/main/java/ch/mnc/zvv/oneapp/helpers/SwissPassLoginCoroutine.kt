/*
 * Requests a SwissPass login with a new ScopeSet and reports the result to spmHelper. It then
 * posts a LoginResultTask holding that result and the continuation to the activity's UI thread.
 */
package ch.mnc.zvv.oneapp.helpers

import kotlinx.coroutines.CancellableContinuation

suspend fun SwissPassLoginCoroutine(spManager: SwissPassLoginManager, continuation: CancellableContinuation<Boolean>): Unit {
    val loginClient = spManager.swissPassLoginClient.value
    val loginParams = ch.sbb.swisspass.mobile.ScopeSet()
    val loginResult = loginClient.requestLogin(loginParams)
    spManager.spmHelper.onRequestResult(loginResult)

    val resultTask = LoginResultTask(
        spManager,
        loginResult,
        continuation,
        0
    )
    spManager.activity.runOnUiThread(
        resultTask
    )
}
