// Stand-in for the co-browsing SDK's error for an event a module can't handle (no registry serves
// the SDK).
package errors

class UnsupportedEventException(module: String, event: String, message: Any? = null) :
    Exception(if (message == null) "$module does not support event $event" else "$module does not support event $event with $message")
