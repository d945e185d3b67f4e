package app.core

import android.view.View
import android.webkit.WebView
import androidx.concurrent.futures.CallbackToFutureAdapter
import functions.ButtonAction
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runnable posted by several call sites; [kind] selects what [run] does with [target]: 3 enables
 * the view again, 26 runs the end action, 28 clears the web view's history after the first load of
 * its default page, and 4 completes a future with an action's result.
 */
class ButtonEnabler(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Runnable {
    private var completer: CallbackToFutureAdapter.Completer<Any?>? = null
    private var action: ButtonAction? = null

    /** Completes [completer] with what [action] returns, unless [cancelled] was set first. */
    constructor(
        cancelled: AtomicBoolean,
        completer: CallbackToFutureAdapter.Completer<Any?>,
        action: ButtonAction,
    ) : this(cancelled, 4) {
        this.completer = completer
        this.action = action
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            3 -> (target as View).isEnabled = true
            4 -> {
                if (!(target as AtomicBoolean).get()) {
                    try {
                        completer!!.set(action!!.invoke())
                    } catch (th: Throwable) {
                        completer!!.setException(th)
                    }
                }
            }
            26 -> (target as () -> Any?).invoke()
            28 -> (target as WebView).clearHistory()
            else -> throw IllegalStateException("No step for kind $kind")
        }
    }
}
