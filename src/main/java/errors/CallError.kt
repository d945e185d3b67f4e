package errors

/** Why the chat SDK could not start a video call. Reported on as codes 5 and 6. */
enum class CallError {
    UNEXPECTED_EXECUTION_ERROR,
    FATAL_ERROR,
}
