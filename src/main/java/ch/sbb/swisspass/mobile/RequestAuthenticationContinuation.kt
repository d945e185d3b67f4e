/*
 * Suspends while passing the lock-screen type and info text to requestAuthentication.
 */
package ch.sbb.swisspass.mobile

suspend fun SwissPassLoginClient.requestAuthenticationContinuation(reauthenticationMethod: LockScreenType, infoText: String) =
    requestAuthentication(reauthenticationMethod, infoText)
