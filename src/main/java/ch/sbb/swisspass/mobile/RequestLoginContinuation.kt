/*
 * Suspends while passing the ScopeSet to requestLogin and returning its result.
 */
package ch.sbb.swisspass.mobile

suspend fun SwissPassLoginClient.requestLoginContinuation(scope: ScopeSet) =
    requestLogin(scope)
