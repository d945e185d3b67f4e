package errors

/**
 * A short code for the kind of failure, from the exception's class name:
 * UnknownHostException gives "unknownhost", SocketTimeoutException "sockettimeout".
 */
fun Throwable.toErrorCode(): String =
    javaClass.simpleName.removeSuffix("Exception").lowercase().ifEmpty { "unknown" }

fun Throwable.stackTraceText(): String = stackTraceToString()
