package ch.ubique.viadi.sdk.core.network

import okhttp3.Interceptor
import okhttp3.Response

/** Authenticates every request with the API key of the SDK. */
class ApiKeyInterceptor(private val apiKey: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header(HEADER_API_KEY, apiKey).build())

    companion object {
        private const val HEADER_API_KEY = "x-api-key"
    }
}
