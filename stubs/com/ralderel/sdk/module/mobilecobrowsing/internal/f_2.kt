// Stand-in for the live-chat SDK's co-browsing widget (shrinker-renamed f_2, named CobrowsingWidget
// in the app's sources) and its capturing module (e_2); no registry serves the SDK. The widget keeps
// the display sizes registered by event id; without the chat service no capturing module is ever
// set.
package com.ralderel.sdk.module.mobilecobrowsing.internal

typealias CobrowsingWidget = f_2

class f_2 {
    @JvmField val b: HashMap<String, w4.a_2> = HashMap()
    @JvmField val d: Holder<e_2> = Holder()

    class Holder<T> {
        @Volatile var value: T? = null

        fun f(): T? = value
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
