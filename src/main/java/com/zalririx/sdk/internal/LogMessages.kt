package com.zalririx.sdk.internal

/**
 * Tags the reducer's log lines, so ignored and unexpected events can be found in the log.
 */
internal object LogMessages {
    fun ignoring(message: String): String = "[ignored] $message"

    fun unexpected(message: String): String = "[unexpected] $message"
}
