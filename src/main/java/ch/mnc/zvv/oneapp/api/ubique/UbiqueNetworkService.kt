/*
 * Builds one Retrofit client for zone data on first use and returns that same UbiqueApi
 * afterwards. api() gets the Context, an OkHttpClient.Builder and Gson from Koin. It adds a 10 MiB
 * disk cache to the client before building the interface. @Synchronized keeps two threads from
 * building it at once.
 */
package ch.mnc.zvv.oneapp.api.ubique

import android.content.Context
import com.google.gson.Gson
import app.input.ContextDrawables
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.util.AppHelpers
import java.io.File

/**
 *
 * Service Object that contains all network and API methods for zone data
 *
 *
 */

object UbiqueNetworkService {
    private var api: UbiqueApi? = null
    private lateinit var retrofit: Retrofit

    /**
     * Lazily creates the API, blocking the caller until it is built.
     */
    @Synchronized
    fun api(baseUrl: String): UbiqueApi {
        // Only the first call's baseUrl is used, because later calls find api set and return it
        // whatever URL they pass.
        if (api == null) {
            runBlocking {
                val context: Context = AppHelpers.getKoinDependency(Context::class.java, null)

                // Set up an HTTP Cache
                val cacheSize = 10L * 1024 * 1024 // 10 MiB
                val cacheDir = File(context.cacheDir, "http_cache")
                val cache = Cache(cacheDir, cacheSize)

                // The cache is attached before build(), so every zone request made through this
                // client reads from and writes to it.
                val client = AppHelpers.getKoinDependency(OkHttpClient.Builder::class.java) { ContextDrawables.parametersOf(false) }
                    .cache(cache)
                    .build()

                retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(AppHelpers.getKoinDependency(Gson::class.java, null)))
                    .build()
                api = retrofit.create(UbiqueApi::class.java)
            }
        }

        // Non-null here because either the block above or an earlier call set it.
        return api!!
    }

}
