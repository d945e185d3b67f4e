package ch.sbb.swisspass.mobile

/**
 * Requests the SwissPassMobile activation and passes the result to the listener.
 */
class ActivationRequest(val client: SwissPassMobileClient) {
    private var listener: LoginListener? = null

    suspend fun execute() {
        val result = client.requestSwissPassMobileActivation()
        listener?.onActivation(result)
    }
}
