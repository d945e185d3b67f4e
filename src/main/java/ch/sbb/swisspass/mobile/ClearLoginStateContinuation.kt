/*
 * Suspends while calling SwissPassMobileManager.deactivate with null, an empty string and true.
 */
package ch.sbb.swisspass.mobile

suspend fun clearLoginStateContinuation() {
    SwissPassMobileManager.deactivate(null, "", true)
}
