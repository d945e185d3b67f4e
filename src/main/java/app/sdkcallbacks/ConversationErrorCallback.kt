package app.sdkcallbacks

import errors.OpenError

/** Told why a conversation could not be opened. */
interface ConversationErrorCallback {
    /** The SDK is not initialized yet. */
    fun onNotInitialized()

    /** The conversation could not be opened: why, and the SDK's message. */
    fun onConversationFailed(error: OpenError?, message: String?)
}
