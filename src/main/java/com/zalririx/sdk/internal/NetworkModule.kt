package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.internal.domains.UserAgent
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The HTTP set-up of the SDK: OkHttp clients that name the app and device in their User-Agent, and
 * Retrofit against the configured server with the SDK's Json.
 */
class NetworkModule internal constructor(
    private val context: Context,
    private val parametersProvider: SdkParametersProvider,
) {

    /** [service] names the SDK part the client is for; it is added to the User-Agent when not empty. */
    fun createHttpClientBuilder(parameters: ZalririxSdkParameters, service: String): OkHttpClient.Builder {
        val userAgent = UserAgent.of(context, parameters.appName.value).value +
            if (service.isNotEmpty()) " $service" else ""
        return OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
            }
    }

    /** A Retrofit builder for the configured server; the caller adds the client. */
    val retrofitBuilder: Retrofit.Builder
        get() = Retrofit.Builder()
            .baseUrl(parametersProvider.get().zalririxServerUrl)
            .addConverterFactory(JsonHolder.json.asConverterFactory("application/json".toMediaType()))

    companion object {
        private const val TIMEOUT_SECONDS = 30L

        /** Logs each call's request and response lines; credentials are not written. */
        val httpLoggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
            redactHeader("Authorization")
            redactHeader("Cookie")
        }
    }
}
