package com.ralderel.sdk.core.internal.ui.utils

import ch.mnc.zvv.oneapp.business.livechat.ChatRefreshEmitter
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

/** Listener group; [a] selects the callback, [b] is what it works on. */
class ChatRefreshConsumer(@JvmField val b: Any?, @JvmField val a: Int) : Consumer<Any> {

    override fun accept(o: Any) {
        when (a) {
            // Kind 15: o is ignored; each event asks the screens to open the live chat.
            15 -> {
                val manager = b as LiveChatManager
                CoroutineHelpers.scope.launch(CoroutineHelpers.dispatcher()) { manager.ChatRefreshEmitter() }
            }
            else -> Unit
        }
    }
}
