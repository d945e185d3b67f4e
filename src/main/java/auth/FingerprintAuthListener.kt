package auth

import java.io.IOException

/**
 * Message texts for failures reported to the user or the log.
 */
interface FingerprintAuthListener {
    companion object {
        /** The message of a network failure, or its type when it has none. */
        @JvmStatic
        fun ioMessage(e: IOException): String = e.message ?: e.javaClass.simpleName

        /** The throwable with its stack trace, for the log. */
        @JvmStatic
        fun throwableMessage(t: Throwable): String = t.stackTraceToString()
    }
}
