// Stand-in for the live-chat SDK's session observables (shrinker-renamed l4.a_2; no registry serves
// the SDK). Without the chat service no session starts, so neither ever emits.
package l4

import io.reactivex.rxjava3.core.Observable

class a_2 {
    companion object {
        @JvmField val a: Observable<Any> = Observable.never()
        @JvmField val b: Observable<Any> = Observable.never()
    }
}
