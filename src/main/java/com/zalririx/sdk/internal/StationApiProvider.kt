/*
 * Builds a new RetrofitStationHttpAdapter on each get call, using the Retrofit instance supplied
 * by retrofitProvider.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.RetrofitStationHttpAdapter
import javax.inject.Provider

class StationApiProvider(
        val module: SdkServiceFactory,
        val retrofitProvider: RetrofitProvider) : Provider<RetrofitStationHttpAdapter> {
    override fun get(): RetrofitStationHttpAdapter {
        return RetrofitStationHttpAdapter(retrofitProvider.get())
    }
}
