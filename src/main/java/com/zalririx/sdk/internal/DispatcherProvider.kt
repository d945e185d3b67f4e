package com.zalririx.sdk.internal

import dagger.internal.Factory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the SDK runs its work on.
 */
internal open class DispatcherProvider {
    open val main: CoroutineDispatcher get() = Dispatchers.Main

    val mainDispatcher: CoroutineDispatcher get() = main
}

/**
 * Provides the SDK's [DispatcherProvider].
 */
internal class DependencyProvider : Factory<DispatcherProvider> {
    override fun get(): DispatcherProvider = DispatcherProvider()
}
