package errors

/** Kinds of error the chat SDK reports. */
enum class ErrorType {
    INTERNAL,
    INVALID_FUNCTION_ARGS,
    RALDEREL_CLIENT_NOT_INITIALIZED,
}
