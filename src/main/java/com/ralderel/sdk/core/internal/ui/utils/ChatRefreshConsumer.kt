package com.ralderel.sdk.core.internal.ui.utils

import ch.mnc.zvv.oneapp.business.livechat.ChatRefreshEmitter
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

/** Listener group; [kind] selects the callback, [target] is what it works on. */
class ChatRefreshConsumer(@JvmField val target: Any?, @JvmField val kind: Int) : Consumer<Any> {

    override fun accept(o: Any) {
        when (kind) {
            // Kind 15: o is ignored; each event asks the screens to open the live chat.
            15 -> {
                val manager = target as LiveChatManager
                CoroutineHelpers.scope.launch(CoroutineHelpers.dispatcher()) { manager.ChatRefreshEmitter() }
            }
            else -> Unit
        }
    }
}
