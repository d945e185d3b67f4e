// Stand-in for the live-chat SDK's bridge result callbacks (shrinker-renamed a_2 to f_2; no registry
// serves the SDK): a_2 tells its listener that the call succeeded, b_2 does so when it has one
// (calls whose answer nobody needs have none), e_2 passes a call's result on, c_2 logs a failure,
// d_2 tells its i the failure kind and message, f_2 tells its W3.FailureCallback that the call failed (kind 5,
// joinConversation's, hands its listener the kind and message).
package com.ralderel.sdk.core.internal.module.conversation

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.ralderel.sdk.core.internal.webview.ArrayResultCallback
import com.ralderel.sdk.core.internal.webview.ResultCallback
import errors.ErrorType
import org.json.JSONArray

class a_2(@JvmField val b: Any?, @JvmField val a: Int) : ArrayResultCallback {
    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: JSONArray) {
        (b as OnSuccessListener<Any?>).onSuccess(null)
    }
}

class b_2(@JvmField val b: Any?, @JvmField val a: Int) : ArrayResultCallback {
    constructor(a: Int) : this(null, a)

    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: JSONArray) {
        (b as OnSuccessListener<Any?>?)?.onSuccess(null)
    }
}

class c_2(@JvmField val a: Any?) : ResultCallback {
    override fun onResult(code: ErrorType?, json: String?, binaryFileProtocol: String?, binaryFileToken: String?) {
        Log.e("RalderelBridge", "Bridge call ($a) failed: $code $json")
    }
}

class d_2(@JvmField val b: Any?, @JvmField val a: Int) : ResultCallback {
    override fun onResult(code: ErrorType?, json: String?, binaryFileProtocol: String?, binaryFileToken: String?) {
        (b as i).c(code ?: ErrorType.INTERNAL, json)
    }
}

class e_2(@JvmField val b: Any?, @JvmField val a: Int) : ArrayResultCallback {
    @Suppress("UNCHECKED_CAST")
    fun a(result: Any?) {
        // Kind 2 is the page's answer to a push-token registration: nothing waits for it.
        if (a != 2) (b as (Any?) -> Unit).invoke(result)
    }

    override fun onResult(result: JSONArray) {
        a(result)
    }
}

class f_2(@JvmField val b: Any?, @JvmField val a: Int) : ResultCallback {
    fun a() {
        (b as W3.FailureCallback).onFailure()
    }

    override fun onResult(code: ErrorType?, json: String?, binaryFileProtocol: String?, binaryFileToken: String?) {
        // Kind 5 is joinConversation's (ChatViewLoader): its listener takes the error kind and message.
        if (a == 5) (b as com.ralderel.sdk.core.internal.notification.call.activity.a_2).y(code, json) else a()
    }
}

interface i {
    fun c(error: Enum<*>, message: String?)
}
