/*
 * Adapts one LifecycleEventObserver to several target shapes chosen by kind. Casts happen inside
 * onStateChanged, so a target of the wrong type fails only when an event arrives.
 */
package app.callbacks

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// Forwards lifecycle events to the target selected by [kind].
class LifecycleObserverAdapter(
    val target: Any?,
    val kind: Int,
) : LifecycleEventObserver {

    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            // Kinds 0 and 1 throw on the first event they receive, so such an adapter fails as
            // soon as its lifecycle dispatches to it.
            0 -> throw UnsupportedOperationException("kind 0: check-in SDK V8 is not in the tree")
            1 -> {
                throw UnsupportedOperationException("kind 1: X0.e_2 is not identified")
            }
            // The one-argument target gets only the event, and the source owner is dropped.
            2 -> (target as (Lifecycle.Event) -> Any?).invoke(event)
            else -> invokeBoxedComposableContent(target, source, event)
        }
    }

    // The target holds the current observer callback in a state object.
    @Suppress("UNCHECKED_CAST")
    private fun invokeBoxedComposableContent(target: Any?, source: LifecycleOwner, event: Lifecycle.Event) {
        ((target as MutableState<*>).value as (LifecycleOwner, Lifecycle.Event) -> Any?).invoke(source, event)
    }
}
