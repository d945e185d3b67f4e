package app.bootstrap

import java.util.function.Consumer

/**
 * Given the conversation that was current before another one was opened (CacheDirProcessor's
 * onSuccess): it is no longer the active one.
 */
class OptionalValueHandler : Consumer<Any?> {
    override fun accept(previous: Any?) {
        (previous as ConversationState).active.onNext(false)
    }
}
