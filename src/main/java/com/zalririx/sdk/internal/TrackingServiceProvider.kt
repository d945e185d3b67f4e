package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope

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
    private val warningManager: B4.b_2<WarningManager>,
    private val ticker: B4.b_2<Ticker>,
    private val sdkScope: B4.b_2<CoroutineScope>,
    private val dispatcherProvider: DependencyProvider,
) : B4.b_2<LocationOutdatedManager> {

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
