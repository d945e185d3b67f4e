package network

import ch.ubique.libs.okhttp.interceptors.UserAgentInterceptor
import okhttp3.Interceptor
import okhttp3.Response
import useragent.UserAgentStore

/** Sends the user agent that App builds at start with every request of the shared HTTP client. */
class ApiInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val userAgent = UserAgentStore.userAgent ?: return chain.proceed(chain.request())
        return UserAgentInterceptor(userAgent).intercept(chain)
    }
}
