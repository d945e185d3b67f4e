package errors

/** Why the chat SDK could not open the conversation overview. */
enum class ConversationOverviewError {
    UNEXPECTED_EXECUTION_ERROR,
    FATAL_ERROR,
}
