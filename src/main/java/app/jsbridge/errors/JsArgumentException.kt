package app.jsbridge.errors

/**
 * A JavaScript event reached a bridge module under a name the module doesn't handle, or with a
 * payload it can't take.
 */
class JsArgumentException(
    val moduleName: String,
    val method: String?,
    val argument: Any? = null,
) : IllegalArgumentException("$moduleName: invalid event $method with argument $argument")
