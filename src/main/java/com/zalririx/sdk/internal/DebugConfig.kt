/*
 * Wraps android.util.Log so that every call is dropped while enabled is false. Each method maps to
 * one Log level and checks the flag on every call, so changing enabled takes effect at once.
 */
package com.zalririx.sdk.internal

import android.util.Log

/**
 * Debug logging of the SDK; off unless [enabled] is set.
 */
object DebugConfig {
    /**
     * JvmStatic lets Java callers set the flag as a static property.
     */
    @JvmStatic
    var enabled: Boolean = false

    val isDebug: Boolean get() = enabled

    fun log(tag: String, message: String) {
        if (enabled) Log.v(tag, message)
    }

    fun d(tag: String, message: String) {
        if (enabled) Log.d(tag, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        if (enabled) Log.d(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        if (enabled) Log.i(tag, message)
    }

    fun warn(tag: String, message: String) {
        if (enabled) Log.w(tag, message)
    }

    fun error(tag: String, message: String) {
        if (enabled) Log.e(tag, message)
    }
}
