package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope
import javax.inject.Provider

/**
 * Provides a [LocationOutdatedManager] instance.
 *
 * @param warningManager provides the [WarningManager] instance.
 * @param ticker provides the [Ticker].
 * @param sdkScope provides the SDK's coroutine scope.
 * @param dispatcherProvider provides the coroutine dispatcher provider.
 */
internal class TrackingServiceProvider(
    private val module: SdkServiceFactory,
    private val warningManager: Provider<WarningManager>,
    private val ticker: Provider<Ticker>,
    private val sdkScope: Provider<CoroutineScope>,
    private val dispatcherProvider: DependencyProvider,
) : Provider<LocationOutdatedManager> {

    /**
     * Each call builds a new LocationOutdatedManager and resolves every dependency at that moment,
     * so nothing is cached here.
     */
    override fun get(): LocationOutdatedManager {
        return LocationOutdatedManager(
            warningManager = warningManager.get(),
            ticker = ticker.get(),
            sdkScope = sdkScope.get(),
            dispatcherProvider = dispatcherProvider.get(),
        )
    }
}
