/*
 * On each get() call, gathers a Retrofit instance, the tracking port, ticker, flush-results flow,
 * SDK scope and dispatcher provider. It then launches a flow in the SDK scope that combines
 * FlushResultsEmitter and TickOnFlushAction through p_2. Finally it returns a SavedCardBodyBuilder
 * built on a TrackingServiceAdapter over that Retrofit. Each get() call launches another
 * collection in the scope, so repeated calls leave several running at once.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import retrofit2.Retrofit
import javax.inject.Provider

internal class TrackingServiceProvider2(
    private val module: NetworkModule,
    private val retrofitProvider: RetrofitProvider,
    private val trackingServicePortProvider: Provider<CicoViewModel2>,
    private val tickerProvider: Provider<Ticker>,
    private val flushResultsProvider: Provider<kotlinx.coroutines.flow.r0_2<*>>,
    private val sdkScopeProvider: Provider<CoroutineScope>,
    private val dispatcherProviderProvider: DispatcherProviderProvider
) : Provider<SavedCardBodyBuilder> {

    override fun get(): SavedCardBodyBuilder {
        val retrofit = retrofitProvider.get()
        val trackingServicePort = trackingServicePortProvider.get()
        val ticker = tickerProvider.get()
        val flushResults = flushResultsProvider.get()
        val sdkScope = sdkScopeProvider.get()
        // Precondition: the provided value must be a DispatcherProvider, or this cast throws
        // ClassCastException.
        val dispatcherProvider = dispatcherProviderProvider.get() as DispatcherProvider
        return createTrackingService2(
            retrofit,
            trackingServicePort,
            ticker,
            flushResults,
            sdkScope,
            dispatcherProvider
        )
    }

    private fun createTrackingService2(
        retrofit: Retrofit,
        trackingServicePort: CicoViewModel2,
        ticker: Ticker,
        flushResults: kotlinx.coroutines.flow.r0_2<*>,
        sdkScope: CoroutineScope,
        dispatcherProvider: DispatcherProvider
    ): SavedCardBodyBuilder {
        // The flush results are followed for as long as the SDK scope lives
        androidx.room.p_2(
            3,
            FlushResultsEmitter(flushResults),
            TickOnFlushAction(ticker, null)
        ).launchIn(sdkScope)
        // The builder shares the same ticker and scope as the flow launched above.
        return SavedCardBodyBuilder(
            TrackingServiceAdapter(retrofit),
            trackingServicePort,
            ticker,
            sdkScope,
            dispatcherProvider
        )
    }
}
