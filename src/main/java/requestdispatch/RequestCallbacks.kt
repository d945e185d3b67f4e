package requestdispatch

/**
 * What [sendRequestCoroutine] tells the sender's callbacks when a request fails: each resend
 * function sends the request again, [onFailure] gets any other error.
 */
interface RequestCallbacks {
    fun once(resend: () -> Unit)
    fun retry(resend: () -> Unit)
    fun deferred(resend: () -> Unit)
    fun onFailure(e: Exception)
}
