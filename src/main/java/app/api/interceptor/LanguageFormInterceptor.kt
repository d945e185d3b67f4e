/*
 * Appends a form field "language" holding supportedLanguage to POST bodies, keeping their content
 * type; requests with other methods pass through untouched.
 */
package app.api.interceptor

import ch.mnc.zvv.oneapp.extensions.supportedLanguage

import java.io.IOException

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object LanguageFormInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val builder = request.newBuilder()
        val bodyString = if (request.method == "POST") request.body?.let { ApiClient.bodyToString(it) } + "&" else ""
        // FormBody URL-encodes the pair, so a body that is already "a=1&me=x" after the
        // identification step becomes "a=1&me=x&language=<value>".
        val bodyStringWithNewParameter = bodyString + ApiClient.bodyToString(FormBody.Builder().add("language", supportedLanguage).build())
        if (request.method == "POST") {
            request = builder.post(bodyStringWithNewParameter.toRequestBody(request.body?.contentType())).build()
        }
        return chain.proceed(request)
    }
}
