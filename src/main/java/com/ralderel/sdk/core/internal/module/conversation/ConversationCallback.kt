package com.ralderel.sdk.core.internal.module.conversation

import com.ralderel.sdk.core.internal.webview.ArrayResultCallback
import org.json.JSONArray

/**
 * Success callback of a bridge call whose answer carries nothing the caller needs (5: the call
 * UI's minimizeCallUi): the answer is dropped. [kind] is the tag its caller builds it with.
 */
class ConversationCallback(@JvmField val kind: Int) : ArrayResultCallback {
    override fun onResult(result: JSONArray) {
    }
}
