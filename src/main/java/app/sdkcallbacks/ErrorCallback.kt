package app.sdkcallbacks

import errors.ConversationOverviewError

/** Told when a chat SDK call failed; the client hands it on to its error dispatcher. */
interface ErrorCallback {
    /** The conversation overview could not be opened: why, and the SDK's message. */
    fun onError(error: ConversationOverviewError, message: String?)
}
