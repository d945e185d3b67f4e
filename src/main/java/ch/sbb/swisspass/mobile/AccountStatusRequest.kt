package ch.sbb.swisspass.mobile

/**
 * Requests the SwissPassMobile account status and passes the result to the listener.
 */
class AccountStatusRequest(val client: SwissPassMobileClient, listener: LoginListener) {
    private var listener: LoginListener? = listener

    suspend fun execute() {
        val result = client.requestSwissPassMobileAccountStatus()
        listener!!.onAccountStatus(result)
    }
}
