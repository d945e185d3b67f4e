package app.sdkcallbacks

/** Told when a chat SDK call failed, with the SDK's error code and message. */
interface CodeErrorCallback {
    fun onError(code: Int, message: String?)
}
