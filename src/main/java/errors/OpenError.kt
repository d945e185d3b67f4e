package errors

/** Why the chat SDK could not open a conversation (the overview's counterpart is [OverviewOpenError]). */
enum class OpenError {
    UNEXPECTED_EXECUTION_ERROR,
    FATAL_ERROR,
}
