// Stand-in for the live-chat SDK's conversation cache (shrinker-renamed c0_2, which the app's
// sources import from androidx.compose.ui.node; no registry serves the SDK). It keeps the client
// (d), the optional call (b) and co-browsing (c) modules, the conversations by id (e), the current
// conversation (f, f()) and the module events (g). Without the chat service no conversation is
// ever opened and no co-browsing layer exists: calls that need one report failure.
package com.ralderel.sdk.core.internal.cache

import W3.FailureCallback
import app.bootstrap.ConversationState
import com.google.android.gms.tasks.OnSuccessListener
import disposables.DisposableBag
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional

class c0_2(@JvmField val d: Any, @JvmField val b: Optional<*>, @JvmField val c: Optional<*>) {
    @JvmField val e: HashMap<String, ConversationState> = HashMap()

    @JvmField val f: BehaviorSubject<Optional<ConversationState>> = BehaviorSubject.createDefault(Optional.empty())

    @JvmField val g: PublishSubject<Any> = PublishSubject.create()

    @JvmField val h = DisposableBag(0)

    @JvmField val i_2 = DisposableBag(0)

    /** Leaves the current conversation: it turns inactive and none is current. */
    fun b() {
        f()?.active?.onNext(false)
        f.onNext(Optional.empty())
    }

    /** The co-browsing layer's id; there is none without the chat service. */
    fun e(): String? = null

    fun f(): ConversationState? = f.value?.orElse(null)

    /** The conversation with this id, made on first use. */
    @Synchronized
    fun g(conversationId: String): ConversationState =
        e.getOrPut(conversationId) { ConversationState(Optional.empty<Any>(), conversationId) }

    /** Runs [onReady] when the conversation is the current one, else tells [onFailure]. */
    fun j(conversationId: String, onReady: OnSuccessListener<Any?>, onFailure: FailureCallback) {
        if (f()?.conversationId == conversationId) onReady.onSuccess(null) else onFailure.onFailure()
    }
}
