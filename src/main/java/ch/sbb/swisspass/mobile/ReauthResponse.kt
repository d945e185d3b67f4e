package ch.sbb.swisspass.mobile

/**
 * Completes reauthJob through ResultForwarder type 2, together with the requestId.
 */
data class ReauthResponse(val requestId: String, val success: Boolean, val message: String, val errorCode: Int) {
    /** As ScreenLockActivity's reply is read: the message travels as errorText. */
    constructor(requestId: String, success: Boolean, errorCode: Int, errorText: String) : this(requestId, success, errorText, errorCode)
}
