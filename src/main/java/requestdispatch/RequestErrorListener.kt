package requestdispatch

/**
 * A payment screen's side of [RequestCallbacks]: it is handed typed actions that send the failed
 * request again.
 */
interface RequestErrorListener : RequestCallbacks {

    fun onError(e: Exception)

    /** The request failed on the way; the action sends it once more. */
    fun onConnectionError(d: SendRequestDeferredAction)

    /** A request sent as a retry failed again; the action retries it. */
    fun onNetworkError(c: SendRequestRetryAction)

    /** No secure connection could be made; the action sends the request once more. */
    fun onInsecureConnection(b: SendRequestOnceAction)

    override fun once(resend: () -> Unit) = onInsecureConnection(SendRequestOnceAction(resend))

    override fun retry(resend: () -> Unit) = onNetworkError(SendRequestRetryAction(resend))

    override fun deferred(resend: () -> Unit) = onConnectionError(SendRequestDeferredAction(resend))

    override fun onFailure(e: Exception) = onError(e)
}
