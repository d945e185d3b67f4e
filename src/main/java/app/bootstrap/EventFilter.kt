package app.bootstrap

import io.reactivex.rxjava3.functions.Predicate
import state.ControllerState

/**
 * Filter over the web view controller's state events (the set-up step, TaggedRunnable kind 20):
 * kind 17 passes the state in which the service worker became active.
 */
class EventFilter(@JvmField val kind: Int) : Predicate<Any> {
    override fun test(t: Any): Boolean = t == ControllerState.Active
}
