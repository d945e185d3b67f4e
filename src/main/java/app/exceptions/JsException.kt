package app.exceptions

/**
 * A call between the chat page and the SDK's JavaScript bridge failed; the bridge reports it to the
 * page under the call's id. Unchecked, as the bridge catches it around module handlers.
 */
open class JsException : RuntimeException {
    constructor(message: String?) : super(message)
    constructor(cause: Throwable?) : super(cause)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}

/** The page's call or its arguments were invalid. */
class JsValidationException : JsException {
    constructor(message: String?) : super(message)
    constructor(method: String, field: String, value: Any?) : super("$method: invalid $field: $value")
}

/** The page's response to a pending call could not be resolved. */
class JsResponseException(message: String?, cause: Throwable? = null) : JsException(message, cause)
