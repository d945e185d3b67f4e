package ch.sbb.swisspass.mobile

/**
 * Completes reauthJob through ResultForwarder type 2, together with the requestId.
 */
data class ReauthResponse(val requestId: String, val success: Boolean, val message: String, val errorCode: Int)
