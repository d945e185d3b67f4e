/*
 * Holds the request id, method and info text for a reauthentication request.
 */
package ch.sbb.swisspass.mobile

data class ReauthArgs(val requestId: String, val method: ReauthMethod, val infoText: String)
