package ch.sbb.swisspass.mobile

/**
 * Requests the SwissPassMobile account status and passes the result to the listener.
 */
class AccountStatusRequest(val client: SwissPassMobileClient) {
    private var listener: LoginListener? = null

    suspend fun execute() {
        val result = client.requestSwissPassMobileAccountStatus()
        listener!!.onAccountStatus(result)
    }
}
