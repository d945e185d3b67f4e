package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.http.AuthorizationStyle

/**
 * Parameters to configure the SDK
 */
data class ZalririxSdkParameters(
    val appDomain: AppDomain,
    val appName: AppName,
    val zalririxServerUrl: String,
    val customHeaders: Map<String, String> = mapOf(),
    val authorizationStyle: AuthorizationStyle,
    val quickStartStationLookup: Boolean = true
) {

    /**
     * Production API base. It is not applied automatically, because zalririxServerUrl has no
     * default.
     */
    companion object {
        const val DEFAULT_PROD_API_URL = "https://api.transit-service.example/"
    }
}
