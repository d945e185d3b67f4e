// Stand-in for the Peko permission library (com.markodevcic.peko, renamed here to com.caldetia.peko),
// which no registry serves: only the members the app calls.
package com.caldetia.peko

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * Coroutine scope on the main thread that lives as long as [owner]: LifecycleOwnerScopeObserver
 * cancels [scope] when the owner is destroyed and then calls [onDispose].
 */
class LifecycleOwnerScope(val owner: LifecycleOwner, val onDispose: () -> Unit) : CoroutineScope {
    val scope = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scope

    init {
        owner.lifecycle.addObserver(LifecycleOwnerScopeObserver(this))
    }
}

/** Cancels a scope whose owner is only being recreated; the running request is kept for resuming. */
class LifecycleScopeCancellation : CancellationException("lifecycle owner is changing configuration")
