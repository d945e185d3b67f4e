package ch.sbb.swisspass.mobile

/**
 * Reports the result of requestUserInfo() on this client to the listener.
 */
suspend fun SwissPassLoginClient.requestUserInfoCoroutine(listener: LoginListener) {
  val loginClient = this
  val clientLogin = loginClient.requestUserInfo()
  listener.onResult(clientLogin)
}
