package io.sentry

import ch.mnc.zvv.oneapp.business.livechat.ChatViewLoader
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Listener group; [a] selects the callback. */
class J0_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?) {
        when (a) {
            // Kind 9: the chat connected; the manager keeps the new session for later screens.
            9 -> {
                val loader = ChatViewLoader(p0 as o4.c_2)
                (b as LiveChatManager).session = loader
                (c as Continuation<ChatViewLoader>).resume(loader)
            }
            else -> Unit
        }
    }
}
