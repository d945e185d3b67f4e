package com.ralderel.sdk.core.internal.module.conversation

import app.logging.LogLevel
import com.ralderel.sdk.core.internal.utils.Logger
import com.ralderel.sdk.core.internal.webview.ResultCallback
import errors.ErrorType

/**
 * Error callback of a bridge call nobody waits for (3: the call UI's minimizeCallUi): a failure
 * is logged. [kind] is the tag its caller builds it with.
 */
class ConversationErrorCallback(@JvmField val kind: Int) : ResultCallback {
    override fun onResult(code: ErrorType?, json: String?, binaryFileProtocol: String?, binaryFileToken: String?) {
        if (code != null) {
            Logger.log(LogLevel.ERROR, "ConversationModule", "Bridge call failed: $code $json")
        }
    }
}
