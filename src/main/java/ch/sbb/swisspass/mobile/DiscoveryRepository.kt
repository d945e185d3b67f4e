package ch.sbb.swisspass.mobile

import com.google.gson.annotations.SerializedName

/**
 * The OpenID Connect discovery document of the SwissPass login (Settings.discoveryUrl).
 */
class DiscoveryRepository {

    /** The endpoints the login flow reads from the discovery document. */
    data class DiscoveryData(
        @SerializedName("issuer") val issuer: String,
        @SerializedName("authorization_endpoint") val authorizationEndpoint: String,
        @SerializedName("token_endpoint") val tokenEndpoint: String,
        @SerializedName("userinfo_endpoint") val userinfoEndpoint: String,
        @SerializedName("revocation_endpoint") val revocationEndpoint: String,
    )
}
