// Stand-in for the live-chat SDK's client base (shrinker-renamed a4.u) and its conversation callback
// (a4.b_2); no registry serves the SDK. a.h holds the JavaScript bridge once the client runs.
package a4

open class ClientBase {
    @JvmField val a: Core = Core()

    /** True while the client has no running session, so calls into the chat are not attempted. */
    open fun h(): Boolean = a.h == null

    class Core {
        @JvmField var h: Any? = null
    }
}

/** Kind 19: a conversation was joined; hands the client's view ([c]) to the joined callback. */
class b_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?) {
        when (a) {
            19 -> (c as (Any?) -> Unit).invoke((b as o4.ChatConnector).w)
            else -> Unit
        }
    }
}
