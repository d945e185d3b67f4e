package com.ralderel.sdk.core.internal.utils

/** The SDK's log calls under their shrunk names: a error, b warning, d debug, e error with its cause. */
object q_2 {
    @JvmStatic
    fun a(tag: String?, message: String?) = Logger.error(tag.toString(), message.toString())

    @JvmStatic
    fun b(tag: String?, message: String?) = Logger.warn(tag.toString(), message.toString())

    @JvmStatic
    fun d(tag: String?, message: String?) = Logger.log(tag.toString(), message.toString())

    @JvmStatic
    fun e(tag: String?, message: String?, throwable: Throwable) = Logger.e(tag.toString(), message.toString(), throwable)
}
