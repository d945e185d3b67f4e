package app.jsbridge.errors

/** A call from a bridge module into the web page failed. */
open class JsCallException(message: String?, cause: Throwable? = null) : Exception(message, cause)
