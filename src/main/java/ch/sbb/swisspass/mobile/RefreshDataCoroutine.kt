/*
 * Asks the shared SwissPassAuthManager instance for an access token, passing forceRefresh on, and
 * gives the result to the listener.
 */
package ch.sbb.swisspass.mobile

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.refreshDataCoroutine(
  listener: LoginListener,
  forceRefresh: Boolean
) {

  val authHandler = SwissPassAuthManager.instance
  val authManagerTokenFetch = authHandler.fetchAccessToken(forceRefresh)
  listener.onResult(authManagerTokenFetch)

}
