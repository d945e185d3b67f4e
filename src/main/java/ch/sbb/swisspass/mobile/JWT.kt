/*
 * Maps a token's header and payload claims to two data classes, each claim under its JSON name.
 * The companion builds a Gson instance that reads the "aud" claim in either of its JSON forms.
 * Parsing and validation go to JwtParser, so the companion only passes its arguments on and
 * returns JwtParser's result unchanged.
 */
package ch.sbb.swisspass.mobile

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.annotations.SerializedName
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The claims of an id token's payload. The companion parses and validates tokens through
 * [JwtParser].
 */
data class JWT(
    @SerializedName("iss") val iss: String? = null,
    @SerializedName("sub") val sub: String? = null,
    @SerializedName("aud") val aud: Audience = Audience(emptyList()),
    @SerializedName("azp") val azp: String? = null,
    @SerializedName("exp") val exp: Number? = null,
    @SerializedName("givenname") val givenname: String? = null,
    @SerializedName("sn") val sn: String? = null,
    @SerializedName("authenEmail") val authenEmail: String? = null,
    @SerializedName("birthdate") val birthdate: String? = null,
    @SerializedName("ial") val identityAssuranceLevel: AssuranceLevel? = null
) {
    /** The "aud" claim: one string or an array of strings. */
    class Audience(val values: List<String>)

    companion object {
        val LOGGER: Logger = LoggerFactory.getLogger(JWT::class.java)

        /**
         * The Audience adapter turns a JSON array into its elements' strings, in order, and turns
         * any other value into a one-element list. For example, "aud":"app" gives [app] and
         * "aud":["a","b"] gives [a, b].
         */
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(Audience::class.java, JsonDeserializer { json, _, _ ->
                Audience(
                    if (json.isJsonArray) json.asJsonArray.map { it.asString }
                    else listOf(json.asString)
                )
            })
            .create()

        fun parsePayload(jwt: String?): JWT? = JwtParser.parsePayload(jwt)

        fun parseHeader(jwt: String?): JWTHeader? = JwtParser.parseHeader(jwt)

        /**
         * Takes an already parsed payload and header, so parsePayload and parseHeader must run
         * first and must not return null.
         */
        fun validate(jwt: JWT, jwtHeader: JWTHeader, clientId: String, issuer: String): Boolean =
            JwtParser.validate(jwt, jwtHeader, clientId, issuer)
    }
}

/** The header of a token: its signing algorithm and key id. */
data class JWTHeader(
    @SerializedName("alg") val alg: String? = null,
    @SerializedName("kid") val kid: String? = null
)
