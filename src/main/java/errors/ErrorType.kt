package errors

/**
 * Kinds of error the chat SDK reports. The page names them by constant name (valueOf), so
 * AUTHENTICATION, AUTHORIZATION, EXECUTION and INTERNAL are also its error categories.
 */
enum class ErrorType {
    AUTHENTICATION,
    AUTHORIZATION,
    EXECUTION,
    INTERNAL,
    INVALID_FUNCTION_ARGS,
    RALDEREL_CLIENT_NOT_INITIALIZED,
}
