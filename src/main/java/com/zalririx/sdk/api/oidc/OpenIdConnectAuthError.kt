package com.zalririx.sdk.api.oidc

/** An error from the token service, or from reaching it. */
interface OpenIdConnectAuthError {
    val description: String

    enum class Type(val rawValue: String) {
        NETWORK_ERROR("network_error"),
        UNKNOWN_ERROR("unknown_error"),
    }
}
