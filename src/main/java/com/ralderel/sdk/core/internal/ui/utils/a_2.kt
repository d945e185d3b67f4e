package com.ralderel.sdk.core.internal.ui.utils

import ch.mnc.zvv.oneapp.business.livechat.ChatResetEmitter
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import app.sdkcallbacks.ConversationErrorCallback
import com.ralderel.sdk.core.internal.utils.SdkLog
import errors.ErrorType
import errors.OverviewOpenError
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

/** Listener group; [kind] selects the callback, [target] is what it works on. */
class a_2(@JvmField val target: Any?, @JvmField val kind: Int) : Consumer<Any> {

    /** The conversation an open request reports for (kind 1). */
    @JvmField
    var conversationId: String? = null

    /** Kind 1: reports the failures of opening [conversationId] to [errorCallback]. */
    constructor(conversationId: String, errorCallback: ConversationErrorCallback) : this(errorCallback, 1) {
        this.conversationId = conversationId
    }

    /** Kind 1: the SDK was not ready, or another error of [type], which the callback gets as an unexpected execution error. */
    fun onError(type: ErrorType, message: String?) {
        if (type == ErrorType.RALDEREL_CLIENT_NOT_INITIALIZED) {
            (target as ConversationErrorCallback).onNotInitialized()
        } else {
            SdkLog.error("c0", "Failed to open conversation $conversationId: $type $message")
            (target as ConversationErrorCallback).onConversationFailed(errors.OpenError.UNEXPECTED_EXECUTION_ERROR, message)
        }
    }

    /** Kind 1: the page could not open the conversation; the callback is told why. */
    fun onOverviewError(error: OverviewOpenError, message: String?) {
        SdkLog.error("c0", "Failed to open conversation $conversationId: $error $message")
        (target as ConversationErrorCallback).onConversationFailed(errors.OpenError.valueOf(error.name), message)
    }

    override fun accept(o: Any) {
        when (kind) {
            // Kind 24: o is ignored; each event launches a new ChatResetEmitter.
            24 -> {
                val manager = target as LiveChatManager
                CoroutineHelpers.scope.launch(CoroutineHelpers.dispatcher()) { manager.ChatResetEmitter() }
            }
            else -> Unit
        }
    }

    companion object {
        private var registry: a_2? = null

        /** The process-wide set ([target]) of file-chooser callbacks waiting for ActivityResultLauncherActivity's result. */
        @JvmStatic
        @Synchronized
        fun fileChooserRegistry(): a_2 = registry ?: a_2(HashSet<Any?>(), 0).also { registry = it }
    }
}
