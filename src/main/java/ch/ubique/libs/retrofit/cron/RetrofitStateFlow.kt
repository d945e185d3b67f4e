/*
 * Wraps a StateFlow, delegating its reads to the given flow, and adds an abstract reload hook.
 */
package ch.ubique.libs.retrofit.cron

import kotlinx.coroutines.flow.StateFlow

abstract class RetrofitStateFlow<T>(underlyingStateFlow: StateFlow<T>) :
    StateFlow<T> by underlyingStateFlow {
    /**
     * Subclasses decide what a forced reload does.
     */
    abstract fun forceReload()
}
