package com.zalririx.sdk.internal.adapters.https.model.sts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The token service's answer to a token request (OAuth 2.0 token response). */
@Serializable
internal data class OpenIdConnectAccessTokenRest(
    @SerialName("access_token") val accessToken: String,
    @SerialName("token_type") val tokenType: String,
    @SerialName("expires_in") val expiresIn: Long,
    @SerialName("refresh_token") val refreshToken: String? = null,
    @SerialName("scope") val scope: String? = null,
)
