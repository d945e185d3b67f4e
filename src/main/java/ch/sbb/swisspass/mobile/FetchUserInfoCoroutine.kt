/*
 * Registers through the shared SwissPassAuthManager instance and passes whatever register returns
 * to the listener.
 */
package ch.sbb.swisspass.mobile

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchUserInfoCoroutine(
  listener: LoginListener
) {
  val authHandler = SwissPassAuthManager.instance
  val authManagerRegister = authHandler.register()
  listener.onResult(authManagerRegister)
}
