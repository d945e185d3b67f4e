package com.zalririx.sdk.internal

class StationApiProvider(
        val module: SdkServiceFactory,
        val retrofitProvider: RetrofitProvider) : B4.b_2<StationApiClient> {
    /**
     * No caching: every get() builds a new client from the current Retrofit.
     */
    override fun get(): StationApiClient {
        return StationApiClient(retrofitProvider.get())
    }
}
