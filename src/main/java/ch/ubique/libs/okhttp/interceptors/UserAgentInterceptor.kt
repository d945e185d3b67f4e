/*
 * Replaces any User-Agent on each request with one fixed string. By default this is the http.agent
 * system property, or "Android" when it is unset, followed by " viadi-sdk".
 */
package ch.ubique.libs.okhttp.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/** Sets the User-Agent header of every request. */
class UserAgentInterceptor(private val userAgent: String = defaultUserAgent()) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())

    companion object {
        private fun defaultUserAgent(): String =
            "${System.getProperty("http.agent") ?: "Android"} viadi-sdk"
    }
}
