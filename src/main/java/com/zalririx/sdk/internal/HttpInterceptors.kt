package com.zalririx.sdk.internal

import okhttp3.Interceptor
import okhttp3.Response

/** Adds the app's custom headers (ZalririxSdkParameters.customHeaders) to every request. */
class HeaderInterceptor(private val headers: Map<String, String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        headers.forEach { (name, value) -> request.header(name, value) }
        return chain.proceed(request.build())
    }
}

/** Adds the FTQ headers that [headers] gives at the time of each request. */
class FtqHeadersInterceptor(private val headers: () -> Map<String, String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        headers().forEach { (name, value) -> request.header(name, value) }
        return chain.proceed(request.build())
    }
}

/**
 * Follows the server's clock: the Date header of each response gives the offset of the server's
 * time to the device's.
 */
class ServerClockInterceptor : Interceptor {
    @Volatile
    var offsetMillis: Long = 0L
        private set

    /** The server's time now, as far as the last response told. */
    fun serverTimeMillis(): Long = System.currentTimeMillis() + offsetMillis

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        response.headers.getDate("Date")?.let { offsetMillis = it.time - System.currentTimeMillis() }
        return response
    }
}
