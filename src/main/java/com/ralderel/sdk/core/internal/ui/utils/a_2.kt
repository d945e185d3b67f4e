package com.ralderel.sdk.core.internal.ui.utils

import ch.mnc.zvv.oneapp.business.livechat.ChatResetEmitter
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

/** Listener group; [a] selects the callback, [b] is what it works on. */
class a_2(@JvmField val b: Any?, @JvmField val a: Int) : Consumer<Any> {

    override fun accept(o: Any) {
        when (a) {
            // Kind 24: o is ignored; each event launches a new ChatResetEmitter.
            24 -> {
                val manager = b as LiveChatManager
                CoroutineHelpers.scope.launch(CoroutineHelpers.dispatcher()) { manager.ChatResetEmitter() }
            }
            else -> Unit
        }
    }

    companion object {
        private var registry: a_2? = null

        /** The process-wide set ([b]) of file-chooser callbacks waiting for ActivityResultLauncherActivity's result. */
        @JvmStatic
        @Synchronized
        fun w(): a_2 = registry ?: a_2(HashSet<Any?>(), 0).also { registry = it }
    }
}
