package conversation

import errors.OpenError

/** Told whether the chat SDK could open the conversation it was asked to open. */
interface OpenConversationCallback {
    fun onOpened()

    fun onOpenFailed(error: OpenError, message: String)
}
