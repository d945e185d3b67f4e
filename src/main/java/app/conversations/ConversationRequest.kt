package app.conversations

/** A request to open a conversation, answered through [onSuccess] or [onError]. */
class ConversationRequest(@JvmField val onSuccess: Any, @JvmField val onError: Any)
