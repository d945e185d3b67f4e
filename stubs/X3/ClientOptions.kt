// Stand-in for the live-chat SDK's client options (shrinker-renamed X3.a_2; no registry serves the
// SDK): the server address, title, storage, resolver, handler and the widget sets the app fills in.
package X3

class ClientOptions {
    @JvmField var a: String? = null
    @JvmField var b: String? = null
    @JvmField var c: MutableList<Any?> = ArrayList()
    @JvmField var d: Any? = null
    @JvmField var e: MutableSet<Any?> = HashSet()
    @JvmField var i: f3.i? = null
    @JvmField var j: com.ralderel.sdk.core.internal.utils.m_2? = null
    @JvmField var k: MutableSet<Any?> = HashSet()
}
