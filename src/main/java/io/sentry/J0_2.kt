package io.sentry

import android.os.Handler
import android.os.HandlerThread
import ch.mnc.zvv.oneapp.business.livechat.ChatViewLoader
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Listener group; [a] selects the callback. */
class J0_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : (Any?) -> Unit {

    /** A started handler thread named [name]: [b] is the thread, [c] its Handler (AppHelpers.postOnHandlerThread). */
    constructor(name: String) : this(HandlerThread(name).apply { start() })

    private constructor(thread: HandlerThread) : this(-1, thread, Handler(thread.looper))

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?) {
        when (a) {
            // Kind 9: the chat connected; the manager keeps the new session for later screens.
            9 -> {
                val loader = ChatViewLoader(p0 as o4.ChatConnector)
                (b as LiveChatManager).session = loader
                (c as Continuation<ChatViewLoader>).resume(loader)
            }
            else -> Unit
        }
    }
}
