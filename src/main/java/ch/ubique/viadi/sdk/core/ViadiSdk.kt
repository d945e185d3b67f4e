package ch.ubique.viadi.sdk.core

import android.content.Context

import ch.ubique.libs.okhttp.cache.CacheInterceptor
import ch.ubique.libs.okhttp.interceptors.UserAgentInterceptor
import ch.ubique.viadi.sdk.core.model.ErrorResponse
import ch.ubique.viadi.sdk.core.model.HintType
import ch.ubique.viadi.sdk.core.model.LocationType
import ch.ubique.viadi.sdk.core.model.SectionType
import ch.ubique.viadi.sdk.core.model.ViadiErrorCode
import ch.ubique.viadi.sdk.core.model.adapter.ErrorCodeAdapter
import ch.ubique.viadi.sdk.core.network.ApiKeyInterceptor
import ch.ubique.viadi.sdk.core.network.Result

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.adapters.EnumJsonAdapter

import java.io.File
import java.net.HttpURLConnection

import kotlin.coroutines.cancellation.CancellationException

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Main entry point for the VIADI Android SDK.
 * 
 * This class provides access to the VIADI API services through a centralized client
 * configuration that handles network requests, caching, and API authentication.
 *
 * ## Usage
 * 
 * The SDK must be initialized using the [Builder] class:
 * ```kotlin
 * val sdk = ViadiSdk.Builder(context, apiKey)
 *     .environment(SdkEnvironment.DEV)
 *     .build()
 * ```
 *
 * After initialization, create service instances using [createService] and
 * execute requests with [requestWithErrorParsing].
 *
 * @property environment Indicates whether the SDK is in DEV, INT, or PROD environment.
 *
 * @see Builder for configuration options
 * @see createService for accessing API services
 * @see requestWithErrorParsing for making API calls
 */
class ViadiSdk {
    /**
     * The current SDK environment.
     * @see SdkEnvironment for available environments
     */
    val environment: SdkEnvironment

    private val retrofit: Retrofit
    private val moshi: Moshi

    /**
     * Constructs a new ViadiSdk instance.
     * 
     * @param okHttpClient The OkHttpClient to use for network requests
     * @param environment The environment to target (DEV, INT, or PROD)
     */
    private constructor(
        okHttpClient: OkHttpClient,
        environment: SdkEnvironment
    ) {
        this.environment = environment

        // withUnknownFallback maps enum values the SDK does not know to UNKNOWN instead of failing
        // the whole response with JsonDataException. addLast gives these adapters lower priority
        // than any added with add(), such as ErrorCodeAdapter.
        moshi = Moshi.Builder()
            .addLast(HintType::class.java, EnumJsonAdapter.create(HintType::class.java).withUnknownFallback(HintType.UNKNOWN))
            .addLast(LocationType::class.java, EnumJsonAdapter.create(LocationType::class.java).withUnknownFallback(LocationType.UNKNOWN))
            .addLast(SectionType::class.java, EnumJsonAdapter.create(SectionType::class.java).withUnknownFallback(SectionType.UNKNOWN))
            .add(ErrorCodeAdapter())
            .addLast(KotlinJsonAdapterFactory())
            .build()

        // All services created by createService share this base URL, client and Moshi instance, so
        // the enum fallbacks also apply to response parsing.
        retrofit = Retrofit.Builder()
            .baseUrl(environment.baseUrl)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * The cache interceptor is created once and reused by every later Builder, so the cacheDir of
     * the first context passed decides the cache location.
     */
    companion object {
        private const val VIADI_CACHE_DIRECTORY_NAME = "viadi"
        /**
         * 50 * 1024 * 1024 = 52,428,800 bytes. The L suffix keeps the product a Long.
         */
        private const val VIADI_CACHE_SIZE = 50 * 1024L * 1024L // 50 MB

        /**
         * Cached instance of the [CacheInterceptor] to be shared across [ViadiSdk] instances.
         */
        private var viadiSdkCacheInterceptor: CacheInterceptor? = null

        /**
         * Retrieves a [CacheInterceptor] to manage HTTP caching.
         *
         * This method reuses an existing instance if available.
         *
         * @param context The application or activity context used for locating the cache directory.
         * @return The [CacheInterceptor] instance for caching HTTP responses.
         */
        private fun cacheInterceptor(context: Context) = viadiSdkCacheInterceptor ?: CacheInterceptor.Provider.get(
            File(context.cacheDir, VIADI_CACHE_DIRECTORY_NAME),
            VIADI_CACHE_SIZE
        ).also { viadiSdkCacheInterceptor = it }
    }

    /**
     * Parses an error response from the API into an [ErrorResponse] object.
     *
     * @param response The HTTP response containing the error body
     * @return The parsed [ErrorResponse] or null if parsing fails
     */
    private fun parseErrorResponse(response: Response<*>?): ErrorResponse? =
        response?.errorBody()?.let { body ->
            runCatching {
                // string() consumes the body, so it can be read only once. Malformed JSON or a
                // read failure becomes null through runCatching, which the caller treats as an
                // unparseable body.
                moshi.adapter(ErrorResponse::class.java).fromJson(body.string())
            }.getOrNull()
        }

    /**
     * Builder for configuring and creating [ViadiSdk] instances.
     *
     * This class provides a fluent API for configuring the SDK with custom
     * environment, OkHttpClient, user agent, or interceptors.
     *
     * Example usage:
     * ```kotlin
     * val sdk = ViadiSdk.Builder(context, apiKey)
     *     .environment(SdkEnvironment.DEV)
     *     .userAgent("MyApp/1.0")
     *     .interceptors(loggingInterceptor)
     *     .build()
     * ```
     *
     * @param context Android context for cache location
     * @param apiKey The API key for authentication, passed to [ApiKeyInterceptor]
     */
    class Builder(
        context: Context,
        apiKey: String
    ) {
        /**
         * Cache interceptor for HTTP response caching.
         */
        private val cacheInterceptor = cacheInterceptor(context)

        /**
         * API key interceptor for request authentication.
         */
        private val apiKeyInterceptor = ApiKeyInterceptor(apiKey)

        /**
         * The target SDK environment.
         * @see SdkEnvironment
         */
        private var environment: SdkEnvironment = SdkEnvironment.PROD

        /**
         * User agent interceptor for identifying SDK in requests.
         */
        private var userAgentInterceptor: UserAgentInterceptor = UserAgentInterceptor()

        /**
         * The OkHttpClient instance used for network requests.
         */
        private var okHttpClient = createDefaultOkHttpClient()

        /**
         * Creates a default OkHttpClient instance with the cache, user agent and API key interceptors.
         *
         * @return A configured OkHttpClient instance.
         */
        private fun createDefaultOkHttpClient(): OkHttpClient =
            OkHttpClient.Builder()
                .addInterceptor(cacheInterceptor)
                .addInterceptor(userAgentInterceptor)
                .addInterceptor(apiKeyInterceptor)
                .build()

        /**
         * Builds and returns a [ViadiSdk] instance with the configured settings.
         *
         * @return A new instance of [ViadiSdk].
         */
        fun build(): ViadiSdk {
            // The client as it stands after all previous builder calls is used. The environment is
            // read only here, so environment() can be called at any point in the chain.
            return ViadiSdk(okHttpClient, environment)
        }

        /**
         * Sets the environment for the SDK.
         *
         * By default, the environment is set to `PROD`. Change this to `INT` or `DEV`
         * to target other environments.
         *
         * @param environment The target SDK environment.
         * @return The [Builder] instance for chaining.
         * @see SdkEnvironment
         */
        fun environment(environment: SdkEnvironment): Builder = apply {
            // Only the base URL depends on this, and it is applied when build() creates the
            // Retrofit instance.
            this.environment = environment
        }

        /**
         * Adds custom interceptors to the OkHttpClient.
         *
         * @param interceptors The interceptors to add to the client.
         * @return The [Builder] instance for chaining.
         */
        fun interceptors(vararg interceptors: Interceptor): Builder = apply {
            // Interceptors are appended to whatever client is current, so repeated calls
            // accumulate and call order matters.
            val newClientBuilder = okHttpClient.newBuilder()

            // Add the custom interceptors
            interceptors.forEach { newClientBuilder.addInterceptor(it) }
            okHttpClient = newClientBuilder.build()
        }

        /**
         * Sets a custom [OkHttpClient] instance for the SDK to use.
         *
         * When this method is called, the API key interceptor is automatically
         * attached to the provided client.
         *
         * @param okHttpClient The custom OkHttpClient to use.
         * @return The [Builder] instance for chaining.
         */
        fun okHttpClient(okHttpClient: OkHttpClient): Builder = apply {
            // This replaces the whole current client, so the default cache and user agent
            // interceptors, and any interceptors added earlier through interceptors(), are
            // dropped. Only the API key interceptor is re-attached, so call this before
            // interceptors() or userAgent().
            this.okHttpClient = okHttpClient.newBuilder()
                .addInterceptor(apiKeyInterceptor)
                .build()
        }

        /**
         * Sets a custom user agent string for the SDK, replacing any existing user agent interceptor.
         *
         * @param userAgent The custom user agent string.
         * @return The [Builder] instance for chaining.
         */
        fun userAgent(userAgent: String): Builder = apply {
            userAgentInterceptor = UserAgentInterceptor(userAgent)
            okHttpClient = okHttpClient.newBuilder()
                .apply {
                    // Every UserAgentInterceptor already on the client is removed first, so
                    // repeated calls leave exactly one. The replacement goes to the end of the
                    // chain, after the API key interceptor and any custom interceptors.
                    interceptors().removeAll { it is UserAgentInterceptor }
                    addInterceptor(userAgentInterceptor)
                }
                .build()
        }
    }

    /**
     * Creates a new instance of the specified service class.
     *
     * @param serviceClass The class of the service to create.
     * @return An instance of the given service class.
     */
    fun <T> createService(serviceClass: Class<T>): T = retrofit.create(serviceClass)

    /**
     * Executes an API request and parses any error responses.
     *
     * HTTP 400 responses are parsed into an [ErrorResponse] where possible, HTTP 403 maps to
     * [ViadiErrorCode.INVALID_API_KEY], 5xx to [ViadiErrorCode.SERVER_ERROR] and other HTTP
     * errors to [ViadiErrorCode.CLIENT_ERROR]. JSON data errors map to
     * [ViadiErrorCode.SERIALIZATION_ERROR] and all other exceptions to [ViadiErrorCode.NETWORK_ERROR].
     *
     * @param request The suspending API request to execute.
     * @return A [Result] specifying requested data or encountered error.
     */
    suspend fun <T> requestWithErrorParsing(
        request: suspend () -> T
    ): Result<T> {
        // Catch order matters: HttpException and JsonDataException must come before the general
        // Exception, or they would be reported as NETWORK_ERROR.
        return try {
            Result.Success(request())
        } catch (e: HttpException) {
            when (val code = e.code()) {
                // A 400 carries an ErrorResponse body whose status code and message are used. If
                // the body is missing or unparseable, it falls back to CLIENT_ERROR.
                HttpURLConnection.HTTP_BAD_REQUEST -> {
                    val errorResponse = parseErrorResponse(e.response())
                    errorResponse?.let { response ->
                        Result.Error(response.statusCode, e, response.msg)
                    } ?: Result.Error(ViadiErrorCode.CLIENT_ERROR, e)
                }
                // Any 403 is reported as an invalid API key, whatever its body says.
                HttpURLConnection.HTTP_FORBIDDEN -> {
                    Result.Error(ViadiErrorCode.INVALID_API_KEY, e)
                }
                in 500..599 -> {
                    // Handle server errors (5xx)
                    Result.Error(ViadiErrorCode.SERVER_ERROR, e)
                }
                else -> {
                    // Handle other errors
                    Result.Error(ViadiErrorCode.CLIENT_ERROR, e)
                }
            }
        } catch (e: JsonDataException) {
            // A JSON response that does not match the model, such as a missing required field,
            // ends up here rather than as a network error.
            Result.Error(ViadiErrorCode.SERIALIZATION_ERROR, e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Error(ViadiErrorCode.NETWORK_ERROR, e)
        }
    }
}
