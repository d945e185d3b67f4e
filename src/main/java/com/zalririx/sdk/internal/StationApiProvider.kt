package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.RetrofitStationHttpAdapter as StationApiClient
import javax.inject.Provider

class StationApiProvider(
        val module: SdkServiceFactory,
        val retrofitProvider: RetrofitProvider) : Provider<StationApiClient> {
    /**
     * No caching: every get() builds a new client from the current Retrofit.
     */
    override fun get(): StationApiClient {
        return StationApiClient(retrofitProvider.get())
    }
}
