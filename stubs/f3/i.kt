// Stand-in for the live-chat SDK's local storage (shrinker-renamed f3.i; no registry serves the
// SDK), which the shrinker merged with the app's connect callback of ChatViewLoader (kind 9).
package f3

import android.content.Context
import android.view.View
import ch.mnc.zvv.oneapp.business.livechat.ChatViewLoader
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class i(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : (Any?) -> Unit {

    constructor(context: Context) : this(-1, context, null)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?) {
        when (a) {
            // The client's main view is ready: later loads reuse it at once.
            9 -> {
                (b as ChatViewLoader).isReady = true
                (c as Continuation<View>).resume(p0 as View)
            }
            else -> Unit
        }
    }
}
