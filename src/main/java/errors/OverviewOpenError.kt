package errors

/** Why the chat SDK could not open the overview screen. */
enum class OverviewOpenError {
    UNEXPECTED_EXECUTION_ERROR,
    FATAL_ERROR,
}
