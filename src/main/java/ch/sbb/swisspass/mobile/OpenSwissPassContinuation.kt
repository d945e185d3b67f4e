/*
 * Suspends while calling openSwissPass with the given page and a null second argument.
 */
package ch.sbb.swisspass.mobile

suspend fun SwissPassLoginClient.openSwissPassContinuation(page: SwissPassPage) =
    openSwissPass(page, null)
