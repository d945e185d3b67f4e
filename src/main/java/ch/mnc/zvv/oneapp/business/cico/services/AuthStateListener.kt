/*
 * Records the latest authentication state it is invoked with and lets a coroutine wait for the
 * first one. Each call clears whichever of session and unauthorizedContext does not apply and
 * completes the deferred that waitForTimeout awaits. An action stored in pendingAction runs with
 * the session on the next authorized state.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

class AuthStateListener : (AuthState) -> Unit {
    /**
     * Completed by the first state received; later complete() calls do nothing, so from then on
     * waitForTimeout returns true at once.
     */
    val scope = CompletableDeferred<Unit>()
    var unauthorizedContext: UnauthorizedContext? = null
    var session: Session? = null
    var pendingAction: ((Session) -> Any?)? = null

    // Waits up to 30 seconds for the first auth state; false on timeout.
    suspend fun waitForTimeout(): Boolean {
        return withTimeoutOrNull(30_000L) { scope.await() } != null
    }

    override fun invoke(authState: AuthState) {
        when (authState) {
            is AuthState.Unauthorized -> {
                unauthorizedContext = authState.unauthorizedContext
                session = null
                scope.complete(Unit)
            }
            is AuthState.Authorized -> {
                val authorizedSession = authState.session
                session = authorizedSession
                unauthorizedContext = null
                scope.complete(Unit)
                // The action is cleared only after it returns, so if it throws it stays set and
                // runs again on the next authorized state.
                pendingAction?.let {
                    it.invoke(authorizedSession)
                    pendingAction = null
                }
            }
        }
    }
}
