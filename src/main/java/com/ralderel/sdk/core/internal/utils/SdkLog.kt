/*
 * Forwards each SDK log call to Logger, turning a null tag or message into the text "null" through
 * toString, so callers may pass nulls from Java or Kotlin.
 */
package com.ralderel.sdk.core.internal.utils

import app.logging.LogLevel

/** The SDK's log calls: error, warning, at a level, debug, error with its cause. */
object SdkLog {
    @JvmStatic
    fun error(tag: String?, message: String?) = Logger.error(tag.toString(), message.toString())

    @JvmStatic
    fun warn(tag: String?, message: String?) = Logger.warn(tag.toString(), message.toString())

    @JvmStatic
    fun log(level: LogLevel, tag: String?, message: String?) = Logger.log(level, tag.toString(), message.toString())

    /**
     * Debug output goes to Logger's two-argument log overload, with no level passed.
     */
    @JvmStatic
    fun debug(tag: String?, message: String?) = Logger.log(tag.toString(), message.toString())

    @JvmStatic
    fun error(tag: String?, message: String?, throwable: Throwable) = Logger.e(tag.toString(), message.toString(), throwable)
}
