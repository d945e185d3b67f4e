// Stand-in for the live-chat SDK's co-browsing widget (shrinker-renamed f_2, named CobrowsingWidget
// in the app's sources); no registry serves the SDK. SessionComponents.createHandlers builds the
// widget's CapturingModule from it: the filtered touch view ids (a), the protected fields by event
// id (b), the input events (c), and it sets the client (d), whose f() finds that module.
// e_2 below stands in for CapturingModule (src/main/java, same package) only until CapturingModule
// is in the build: the callers that still name e_2 then move to CapturingModule and e_2 goes.
package com.ralderel.sdk.module.mobilecobrowsing.internal

typealias CobrowsingWidget = f_2

class f_2 {
    @JvmField val a: HashSet<Int> = HashSet()
    @JvmField val b: HashMap<String, w4.a_2> = HashMap()
    @JvmField val c: io.reactivex.rxjava3.subjects.PublishSubject<Any> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    /** The chat client; before createHandlers sets one, no co-browsing module is found. */
    @JvmField var d: Client = Client { null }

    /** The chat client as the widget sees it: f() finds the client's co-browsing module, or null. */
    fun interface Client {
        fun f(): Any?
    }
}

class e_2 {
    @JvmField val g: Engine = Engine()

    /** Whether co-browsing capture is active (the indicator shows while true). */
    @JvmField val f: io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(false)

    class Engine {
        @JvmField val n: Protection = Protection()
    }

    class Protection {
        @JvmField val i: MutableMap<w4.a_2, w4.a_2> = HashMap()
    }
}
