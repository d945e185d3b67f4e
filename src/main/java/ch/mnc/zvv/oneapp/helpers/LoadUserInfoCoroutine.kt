package ch.mnc.zvv.oneapp.helpers

import ch.sbb.swisspass.mobile.UserInfoResponse
import kotlinx.coroutines.CancellableContinuation

/**
 * Loads the SwissPass user info and passes the result on to the UI thread
 */
suspend fun loadUserInfoCoroutine(manager: SwissPassLoginManager, block: CancellableContinuation<Boolean>) {
    val info: UserInfoResponse = manager.swissPassLoginClient.value.requestUserInfo()
    val appServices = manager.appServices
    // User info is stored and handed to spmHelper before the UI-thread handler gets the result.
    appServices.userInfo = info.d
    manager.spmHelper.botRun(info)
    manager.activity.runOnUiThread {
        manager.loadUserInfoResult(info, block)
    }
}
