package s1

import android.view.View
import ch.mnc.zvv.oneapp.business.livechat.ChatViewLoader
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** The conversation was joined: the waiting loader gets its view (null falls through to the main view). */
class JoinedViewCallback(@JvmField val loader: ChatViewLoader, @JvmField val continuation: Continuation<View?>) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        continuation.resume(p0 as View?)
    }
}
