package ch.sbb.swisspass.mobile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reports logout to the server and passes the result to the listener.
 */
internal fun SwissPassLoginClient.requestLogoutCoroutine(scope: CoroutineScope, listener: LogoutListener) {
    // The listener runs inside the launched coroutine, so it is not called if the scope is
    // cancelled first.
    scope.launch {
        val result = requestLogout()
        listener.onLogoutResult(result)
    }
}
