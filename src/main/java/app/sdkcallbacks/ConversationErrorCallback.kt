package app.sdkcallbacks

/** Told why a conversation could not be opened. */
interface ConversationErrorCallback {
    /** The SDK is not initialized yet. */
    fun onNotInitialized()
}
