package ch.mnc.zvv.oneapp.api.hafas

import auth.FingerprintAuthListener
import ch.mnc.zvv.oneapp.extensions.LocaleUtils
import ch.mnc.zvv.oneapp.models.HAFAS_ACCESSID
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import com.google.gson.Gson
import app.input.ContextDrawables
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import app.util.AppHelpers
import java.io.IOException

/**
 * Service Object that contains all network and API methods
 */
object Service {
    var api: Api? = null
    private lateinit var retrofit: Retrofit

    /**
     * Lazily creates the API, blocking the caller until the settings are loaded.
     */
    @Synchronized
    fun api(): Api {
        if (api == null) {
            // HAFAS_URL_INT and HAFAS_URL_TEST are not read here; the base URL comes only from
            // settings or the default below.
            val HAFAS_URL_INT = "https://timetable-int.transit.example/restproxy/"
            val HAFAS_URL_TEST = "https://timetable-test.transit.example/restproxy/"
            runBlocking {
                val settingsRepository: SettingsRepository = AppHelpers.getKoinDependency(SettingsRepository::class.java, null)
                val settings: Settings? = settingsRepository.getSettings()
                // Falls back to the default production address when no settings are stored or they
                // have no "hafasUrl" entry; the system property zvv.hafas.baseUrl (a timetable server
                // on this machine) comes before it.
                val baseUrl: String = settings?.urls?.get("hafasUrl")
                    ?: System.getProperty("zvv.hafas.baseUrl") ?: "https://timetable.transit.example/restproxy/"

                val client = AppHelpers.getKoinDependency(OkHttpClient.Builder::class.java) { ContextDrawables.parametersOf(false) }.addInterceptor(injectFixedContent).build()
                retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(AppHelpers.getKoinDependency(Gson::class.java, null)))
                    .build()
                // Built once and cached, so later settings changes take effect only after api is
                // set back to null.
                api = retrofit.create(Api::class.java)
            }
        }
        return api!!
    }

    fun getError(t: Throwable): ApiError = when (t) {
        is retrofit2.HttpException -> {
            val body: ResponseBody? = t.response()?.errorBody()
            val contentType = t.response()?.headers()?.get("Content-Type")
            // A missing or non-JSON Content-Type, or an empty error body, is reported as a generic
            // "httperror".
            if (contentType == null || !contentType.contains("application/json", false) || body == null) {
                ApiError("httperror", "Error body unexpected type. Probably server or proxy error.")
            } else {
                try {
                    // Uses the retrofit instance from api(), built here when no call has built it yet
                    // (an error of the ticketing backend can come first).
                    if (!::retrofit.isInitialized) api()
                    val err = retrofit.responseBodyConverter<ApiError>(
                        ApiError::class.java,
                        arrayOfNulls<Annotation>(0)
                    ).convert(body)
                    if (err != null) {
                        err
                    } else {
                        Timber.e("unexpectedly failed to create error object using error body:\n$body")
                        ApiError("internalerror", "Error body format error")
                    }
                } catch (e2: IOException) {
                    Timber.w("ioe trying to create error object: $e2")
                    ApiError("ioerror", "Network error - ${FingerprintAuthListener.ioMessage(e2)}")
                }
            }
        }
        is java.io.IOException -> {
            ApiError("ioerror", "Network error - ${FingerprintAuthListener.ioMessage(t)}")
        }
        is java.util.concurrent.CancellationException -> {
            t.toString()
            ApiError("cancelled", "Cancelled")
        }
        else -> {
            Timber.e("what exception is this? how to handle it better?\n${FingerprintAuthListener.throwableMessage(t)}")
            ApiError("internalerror", "Unsupported error, developer please fix me.")
        }
    }

    /**
     * Injects fixed query parameters: language, access id and format
     */
    object injectFixedContent : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            // Plain old request
            val plainRequest = chain.request()

            // Picks the joining character for the fixed parameters. For example,
            // ".../location.name?input=x" gets "&lang=…", and a URL without a query gets
            // "?lang=…".
            val delim = if (plainRequest.url.queryParameterNames.isEmpty()) {
                "?"
            } else {
                "&"
            }

            // Add commons tag including lang in url params
            val reqBuilder = plainRequest.newBuilder()
                .url("${plainRequest.url}${delim}lang=${LocaleUtils.getLanguage()}&accessId=${HAFAS_ACCESSID}&format=json")
                .get()
            // The rebuilt request is always a GET, so any body on the original request is dropped.
            val plainRequestFixed = reqBuilder.build()
            return try {
                // Process request
                chain.proceed(plainRequestFixed)
            } catch (ex: Exception) {
                // On failure respond with 503 and an empty JSON body
                ex.toString()
                // Any failure in proceed becomes a synthetic 503 with body "{}", so callers see an
                // HTTP error instead of an exception. No Content-Type header is set, so getError
                // maps it to "httperror".
                return okhttp3.Response.Builder()
                    .request(plainRequestFixed)
                    .protocol(okhttp3.Protocol.HTTP_1_1)
                    .code(503) // with custom message and body
                    .message("Service Unavailable (fallback)")
                    .body(okhttp3.ResponseBody.create("application/json".toMediaTypeOrNull(), "{}"))
                    .build()
            }
        }
    }
}
