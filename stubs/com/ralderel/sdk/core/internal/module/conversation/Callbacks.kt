// Stand-in for the live-chat SDK's bridge result callbacks (shrinker-renamed e_2 and f_2; no registry
// serves the SDK): e_2 passes a call's result on, f_2 tells its W3.a_2 that the call failed, i is
// told a call's failure kind and message.
package com.ralderel.sdk.core.internal.module.conversation

class e_2(@JvmField val b: Any?, @JvmField val a: Int) {
    @Suppress("UNCHECKED_CAST")
    fun a(result: Any?) {
        (b as (Any?) -> Unit).invoke(result)
    }
}

class f_2(@JvmField val b: Any?, @JvmField val a: Int) {
    fun a() {
        (b as W3.a_2).A()
    }
}

interface i {
    fun c(error: Enum<*>, message: String?)
}
