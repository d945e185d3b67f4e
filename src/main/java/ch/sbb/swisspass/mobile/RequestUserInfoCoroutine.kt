/*
 * Requests user info from the login client and hands the result to the listener.
 */
package ch.sbb.swisspass.mobile

suspend fun SwissPassLoginClient.requestUserInfoCoroutine(listener: LoginListener) {
  val clientLogin = requestUserInfo()
  listener.onResult(clientLogin)
}
