package ch.sbb.swisspass.mobile

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The OpenID Connect discovery document of the SwissPass login (Settings.discoveryUrl), fetched
 * once and kept in the token storage's preferences until the next logout.
 */
class DiscoveryRepository(
    private val client: OkHttpClient,
    private val gson: Gson,
    private val tokenStorage: TokenStorage,
) {
    /** The endpoints the login flow reads from the discovery document. */
    data class DiscoveryData(
        @SerializedName("issuer") val issuer: String,
        @SerializedName("authorization_endpoint") val authorizationEndpoint: String,
        @SerializedName("token_endpoint") val tokenEndpoint: String,
        @SerializedName("userinfo_endpoint") val userinfoEndpoint: String,
        @SerializedName("revocation_endpoint") val revocationEndpoint: String,
    )

    /**
     * The stored document, else the one the discovery URL serves. A failed download throws
     * [WrappedException], a document without its endpoints [MessageException].
     */
    suspend fun getData(settings: Settings, forceRefresh: Boolean): DiscoveryData {
        val preferences = tokenStorage.preferences
        if (!forceRefresh) {
            preferences.getString(tokenStorage.discoveryKey, null)?.let { json ->
                parse(json)?.let { return it }
            }
        }
        val json = withContext(Dispatchers.IO) {
            try {
                client.newCall(Request.Builder().url(settings.discoveryUrl).build()).execute().use { response ->
                    if (!response.isSuccessful) {
                        throw WrappedException("Discovery failed: ${response.code}", null)
                    }
                    response.body!!.string()
                }
            } catch (e: IOException) {
                throw WrappedException(e.message ?: e.toString(), e)
            } catch (e: IllegalArgumentException) {
                throw WrappedException(e.message ?: e.toString(), e)
            }
        }
        val data = parse(json) ?: throw MessageException("Configuration validation failed")
        preferences.edit().putString(tokenStorage.discoveryKey, json).apply()
        return data
    }

    private fun parse(json: String): DiscoveryData? {
        val data = try {
            gson.fromJson(json, DiscoveryData::class.java)
        } catch (e: JsonParseException) {
            null
        }
        // Gson leaves missing fields null whatever their declared type.
        @Suppress("SENSELESS_COMPARISON")
        if (data == null || data.issuer == null || data.authorizationEndpoint == null || data.tokenEndpoint == null ||
            data.userinfoEndpoint == null || data.revocationEndpoint == null) {
            return null
        }
        return data
    }
}
