/*
 * Builds a fresh ApiService around whatever retrofitProvider returns, on every call to get.
 */
package com.zalririx.sdk.internal

internal class ApiServiceProvider(
    private val module: SdkServiceFactory,
    private val retrofitProvider: RetrofitProvider
) : B4.b_2<ApiService> {
    override fun get(): ApiService = ApiService(retrofitProvider.get())
}
