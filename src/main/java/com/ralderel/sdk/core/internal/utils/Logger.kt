/*
 * Forwards each call straight to android.util.Log. Several methods under different names do
 * exactly the same thing at the same level, and the type aliases at the end give the object
 * further names.
 */
package com.ralderel.sdk.core.internal.utils

import android.util.Log
import app.logging.LogLevel

/** Logging of the chat and co-browsing SDK. */
object Logger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun log(level: LogLevel, tag: String, message: String) {
        // The level picks the call: INFO goes to Log.i and ERROR to Log.e.
        when (level) {
            LogLevel.INFO -> Log.i(tag, message)
            LogLevel.ERROR -> Log.e(tag, message)
        }
    }

    fun logMessage(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun d(source: Class<*>, message: String) {
        // The class's simple name is used as the tag.
        Log.d(source.simpleName, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun logWarning(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun e(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }

    fun logException(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }
}

/**
 * Each alias is this same object, so calls through any of them reach the same methods.
 */
typealias Logger2 = Logger

typealias SdkLogger = Logger

typealias AppLogger = Logger
