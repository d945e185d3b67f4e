/*
 * Sends each request, closes its response, then throws CancelledIOException.INSTANCE, which
 * toApiError maps to "networkerror:datatimeout".
 */
package app.api.interceptor

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

object ErrorInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        chain.proceed(chain.request()).close()
        throw CancelledIOException.INSTANCE
    }
}
