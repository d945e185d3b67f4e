/*
 * Keeps ZalririxSdkParameters in SharedPreferences under one key per field. save writes plain
 * values directly and writes headers and the authorization style as JSON through JsonHolder.json.
 * load reads them back, applies fallbacks for optional keys and rebuilds the parameters object.
 * Any failure in load wipes the whole preference file before rethrowing. A later load then fails
 * again until save runs.
 */
package com.zalririx.sdk.internal.domains

import android.content.SharedPreferences
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.internal.AuthorizationStyleSerializer
import com.zalririx.sdk.internal.JsonHolder
import kotlinx.serialization.builtins.nullable

/**
 * Implementation of [ZalririxSdkParametersStorage] based on the [SharedPreferences].
 *
 * @property sharedPreferences is a [SharedPreferences] instance which will be used for storage
 */
internal class SharedPreferencesZalririxSdkParametersStorage(
    private val sharedPreferences: SharedPreferences
) : ZalririxSdkParametersStorage {

    /**
     * A missing URL gets the built-in address, missing headers give an empty CustomHeaders, and
     * quickstart defaults to true. A missing authorization style throws, because the parameters
     * are unusable without one.
     */
    override fun load(): ZalririxSdkParameters = try {
        ZalririxSdkParameters(
            appDomain = AppDomain.of(sharedPreferences.getString(ZALRIRIX_APP_DOMAIN, "") ?: ""),
            appName = AppName.of(sharedPreferences.getString(ZALRIRIX_APP_NAME, "") ?: ""),
            zalririxServerUrl = sharedPreferences.getString(ZALRIRIX_SDK_API_URL, null) ?: "https://api.transit-sdk.example/",
            customHeaders = (sharedPreferences.getString(ZALRIRIX_SDK_CUSTOM_HEADERS, null)
                ?.let { JsonHolder.json.decodeFromString(CustomHeaders.serializer().nullable, it) }
                ?: CustomHeaders()).customHeaders,
            authorizationStyle = sharedPreferences.getString(ZALRIRIX_SDK_AUTHENTICATION_STYLE, null)?.let {
                // Decoding uses the same serializer as save, so both sides must stay in step.
                JsonHolder.json.decodeFromString(AuthorizationStyleSerializer, it)
            } ?: throw IllegalStateException("No authentication style found"),
            quickStartStationLookup = sharedPreferences.getBoolean(ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP, true)
        )
    } catch (e: Exception) {
        // commit clears synchronously, so the wipe is done before the exception reaches the
        // caller.
        sharedPreferences.edit().clear().commit()
        throw e
    }

    override fun save(parameters: ZalririxSdkParameters) {
        // The first apply is Kotlin's scope function. The trailing .apply() is the Editor call,
        // which writes asynchronously.
        sharedPreferences.edit().apply {
            putString(ZALRIRIX_APP_NAME, parameters.appName.value)
            putString(ZALRIRIX_APP_DOMAIN, parameters.appDomain.value)
            putString(ZALRIRIX_SDK_API_URL, parameters.zalririxServerUrl)
            // For a rotating style, the stored headers are the initial token's headers, not
            // parameters.customHeaders. After a reload, customHeaders therefore holds those
            // initial headers.
            val headers = CustomHeaders(if (parameters.authorizationStyle is RotatingAuthorizationStyle)
                parameters.authorizationStyle.initialTokenAndHeaders.headers
            else
                parameters.customHeaders)
            putString(ZALRIRIX_SDK_CUSTOM_HEADERS, JsonHolder.json.encodeToString(CustomHeaders.serializer(), headers))
            putString(ZALRIRIX_SDK_AUTHENTICATION_STYLE, JsonHolder.json.encodeToString(AuthorizationStyleSerializer, parameters.authorizationStyle))
            putBoolean(ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP, parameters.quickStartStationLookup)
        }.apply()
    }

    /**
     * These strings are the stored key names. Changing any of them makes load miss values written
     * under the old name.
     */
    companion object {
        const val ZALRIRIX_SDK_API_URL = "ZALRIRIX_SDK_API_URL"
        const val ZALRIRIX_APP_DOMAIN = "ZALRIRIX_SDK_APP_DOMAIN"
        const val ZALRIRIX_APP_NAME = "ZALRIRIX_SDK_APP_NAME"
        const val ZALRIRIX_SDK_CUSTOM_HEADERS = "ZALRIRIX_SDK_CUSTOM_HEADERS"
        const val ZALRIRIX_SDK_AUTHENTICATION_STYLE = "ZALRIRIX_SDK_AUTHENTICATION_STYLE"
        const val ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP = "ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP"
    }

}
