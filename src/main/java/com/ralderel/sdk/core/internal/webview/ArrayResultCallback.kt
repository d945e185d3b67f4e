package com.ralderel.sdk.core.internal.webview

import org.json.JSONArray

/** Told the arguments the page answered a pending bridge call with. */
fun interface ArrayResultCallback {
    fun onResult(result: JSONArray)
}
