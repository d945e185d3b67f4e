package com.ralderel.sdk.core.internal.webview

import java.util.function.Function

/**
 * The custom-cookie steps of the web view controller: kind 9 takes a custom cookie to its name
 * (the names are what the controller stores), kind 10 takes a stored cookie name to the cookie
 * string that expires it (same path as the controller sets it with).
 */
class CookieMapper(private val kind: Int) : Function<Any?, Any?> {
    override fun apply(t: Any?): Any? = when (kind) {
        9 -> (t as app.webconfig.CustomCookie).name
        10 -> "$t=;path=/;expires=Thu, 01 Jan 1970 00:00:00 GMT"
        else -> throw IllegalStateException("Unknown CookieMapper kind $kind")
    }
}
