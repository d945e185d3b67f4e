/*
 * Sets one header on every request, replacing any existing value; the header name is decoded from
 * a UTF-8 byte array and the value is an imported constant.
 */
package app.api.interceptor

import ch.mnc.zvv.oneapp.models.ZVVTICKETING_AUTH_HEADER_VALUE

import java.nio.charset.Charset

import okhttp3.Interceptor

object AuthHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain) = chain.request().newBuilder()
        .header(byteArrayOf(65, 117, 116, 104, 111, 114, 105, 122, 97, 116, 105, 111, 110).toString(Charset.forName("UTF-8")), ZVVTICKETING_AUTH_HEADER_VALUE)
        .build().let { newRequest ->
            chain.proceed(newRequest)
        }

}
