/*
 * Builds and caches the Retrofit service used for HTTP calls, and turns failures from those calls
 * into ApiError values. createHttpClient adds the header and form interceptors to an injected
 * OkHttp builder. The api getter passes that client into an injected Retrofit and keeps the result
 * in apiInstance. When needsReset is set, the getter instead hands out one service whose client
 * fails every call through ErrorInterceptor. toApiError parses error bodies with whichever
 * retrofit api built last, and clientApiIdentification must be assigned before any request runs.
 */
package app.api.interceptor

import android.content.Context

import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.api.zvvticketing.Api

import errors.stackTraceText
import errors.toErrorCode

import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import okhttp3.OkHttpClient
import okhttp3.RequestBody

import okio.Buffer

import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

import retrofit2.HttpException
import retrofit2.Retrofit

import timber.log.Timber

object ApiClient {

    lateinit var retrofit: Retrofit

    @JvmField
    var apiInstance: Api? = null

    /**
     * Setting this makes the next api read return a service whose requests all fail; that read
     * clears the flag again.
     */
    @JvmField
    var needsReset = false

    @JvmStatic
    val instance: ApiClient
        get() = this

    lateinit var clientApiIdentification: String

    init {
        KoinJavaComponent.inject<Context>(Context::class.java)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun bodyToString(body: RequestBody): String {
        val buffer = Buffer()
        body.writeTo(buffer)
        return buffer.readUtf8()
    }

    /**
     * Interceptors run in the order they are added, so a POST body "a=1" is sent as
     * "a=1&me=…&language=…"; with isProductionCrash set, the last interceptor fails each call
     * after sending it.
     */
    @JvmStatic
    fun createHttpClient(isProductionCrash: Boolean): OkHttpClient {
        return (KoinJavaComponent.get<OkHttpClient.Builder>(OkHttpClient.Builder::class.java))
            .addInterceptor(AuthHeaderInterceptor)
            .addInterceptor(IdentificationFormInterceptor)
            .addInterceptor(LanguageFormInterceptor)
            .apply { if (isProductionCrash) addInterceptor(ErrorInterceptor) }
            .build()
    }

    val api: Api
        @JvmName("api")
        @Synchronized get() {
            return if (needsReset) {
                needsReset = false
                apiInstance = null
                // This service is returned but not stored, and apiInstance stays null, so the next
                // read rebuilds retrofit with a normal client; the failing client serves only this
                // one caller.
                retrofit = KoinJavaComponent.get(Retrofit::class.java, null) { parametersOf(createHttpClient(true)) }
                retrofit.create(Api::class.java)
            } else {
                if (apiInstance == null) {

                    retrofit = KoinJavaComponent.get(Retrofit::class.java, null) { parametersOf(createHttpClient(false)) }

                    apiInstance = retrofit.create(Api::class.java)
                }
                apiInstance!!
            }
        }

    fun getApi(): Api = api

    val service: Api
        get() = api

    @JvmStatic
    fun toApiError(t: Throwable): ApiError? {
        when (t) {
            is HttpException -> {

                val httpBodyError = t.response()?.errorBody()

                t.response()?.headers()?.let { headers ->

                    val contentType = headers["Content-Type"]

                    // The prefix test is case-sensitive, so "application/json; charset=utf-8"
                    // qualifies but "Application/JSON" falls through to the HTTP code fallback
                    // below.
                    if (contentType?.startsWith("application/json", ignoreCase = false) == true && httpBodyError != null) {

                        try {
                            // Uses the retrofit last set by api, which is lateinit, so calling
                            // this before api has ever been read throws.
                            val apiError = retrofit.responseBodyConverter<ApiError>(
                                ApiError::class.java,
                                emptyArray()
                            ).convert(httpBodyError!!)

                            if (apiError != null) {
                                return apiError
                            } else {
                                // apiError parsing failed
                                Timber.e("unexpectedly failed to create error object using error body:\n$httpBodyError")
                                return ApiError("HTTP598", "Error body format error")
                            }

                        } catch (e: IOException) {

                            Timber.w("ioe trying to create error object: $e")

                            return ApiError("networkerror:${e.toErrorCode()}", "Network error")
                        }
                    }
                }


                // Reached for non-JSON or missing error bodies; for example a 502 yields
                // "HTTP502", and a missing response gives "HTTPnull".
                return ApiError("HTTP${t.response()?.code()}", "Error body unexpected type. Probably server or proxy error.")

            }
            is CancelledIOException -> {
                Timber.d("injecting test data timeout")
                return ApiError("networkerror:datatimeout", "Network error")
            }
            is UnknownHostException -> {
                Timber.d("uhe: $t")
                return ApiError("networkerror:${t.toErrorCode()}", "Internet not available")
            }
            is IOException -> {
                Timber.d("ioe: $t")
                return ApiError("networkerror:${t.toErrorCode()}", "Network error")
            }
            is CancellationException -> {
                t.toString()
                return null
            }
            else -> {
                Timber.e("what exception is this? how to handle it better?\n${t.stackTraceText()}")
                return null
            }
        }
    }
}
