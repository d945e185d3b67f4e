/*
 * Appends a form field "me" holding ApiClient.clientApiIdentification to POST bodies, keeping
 * their content type, and passes other requests on unchanged.
 */
package app.api.interceptor

import java.io.IOException

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object IdentificationFormInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val builder = request.newBuilder()
        val bodyString = if (request.method == "POST") request.body?.let { ApiClient.bodyToString(it) } + "&" else ""
        // This line runs for every method, so clientApiIdentification must already be set;
        // FormBody URL-encodes the value, turning body "a=1" into "a=1&me=<value>".
        val bodyStringWithNewParameter = bodyString + ApiClient.bodyToString(FormBody.Builder().add("me", ApiClient.clientApiIdentification).build())
        if (request.method == "POST") {
            request = builder.post(bodyStringWithNewParameter.toRequestBody(request.body?.contentType())).build()
        }
        return chain.proceed(request)
    }
}
