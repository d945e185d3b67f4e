/*
 * Gson model of an OAuth-style token response, with the JSON names mapped to camel-case
 * properties. Each property is nullable and has a default; timestampMillis defaults to the time
 * the object is created.
 */
package ch.sbb.swisspass.mobile

import com.google.gson.annotations.SerializedName

data class Token(
    @SerializedName("access_token")
    val accessToken: String? = "",

    @SerializedName("token_type")
    val tokenType: String? = "",

    @SerializedName("expires_in")
    val expiresInSeconds: Long? = 0L,

    @SerializedName("refresh_token")
    val refreshToken: String? = "",

    @SerializedName("scope")
    val scope: String? = "",

    @SerializedName("timestamp")
    val timestampMillis: Long? = System.currentTimeMillis(),

    @SerializedName("id_token")
    val idToken: String? = ""
)
