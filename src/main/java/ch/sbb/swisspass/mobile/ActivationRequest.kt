package ch.sbb.swisspass.mobile

/**
 * Requests the SwissPassMobile activation and passes the result to the listener.
 */
class ActivationRequest(val client: SwissPassMobileClient, listener: LoginListener) {
    private var listener: LoginListener? = listener

    suspend fun execute() {
        val result = client.requestSwissPassMobileActivation()
        listener?.onActivation(result)
    }
}
