/*
 * Decodes the header and payload parts of a JWT from base64url into JSON text. It parses them with
 * JWT.gson into JWTHeader and JWT objects, and checks the claims against an expected client id and
 * issuer. Null or empty input decodes to an empty string. The parse methods return null for empty
 * text or malformed JSON.
 */
package ch.sbb.swisspass.mobile

import android.util.Base64
import com.google.gson.JsonSyntaxException
import java.util.Locale

object JwtParser {
  @JvmStatic
  fun decodeHeader(jwt: String?): String {
    if (jwt != null && jwt.length != 0) {

      val arrayOfString: Array<String> = jwt.split(*charArrayOf('.')).toTypedArray()
      // URL_SAFE decodes the '-' and '_' alphabet that JWT parts use.
      val bytes: ByteArray? = Base64.decode(arrayOfString[0], Base64.URL_SAFE)
      return if (bytes != null) {
        String(bytes, Charsets.UTF_8)
      } else {
        ""
      }
    }

    return ""
  }

  @JvmStatic
  fun decodePayload(jwt: String?): String {
    if (jwt != null && jwt.length != 0) {

      val arrayOfString: Array<String> = jwt.split(*charArrayOf('.')).toTypedArray()
      val bytes: ByteArray? = Base64.decode(arrayOfString[1], Base64.URL_SAFE)
      return if (bytes != null) {
        String(bytes, Charsets.UTF_8)
      } else {
        ""
      }
    }

    return ""
  }

  @JvmStatic
  fun parsePayload(jwt: String?): JWT? {
    val decodedPayload: String = decodePayload(jwt)
    if (decodedPayload.length > 0) {

      try {
        return JWT.gson.fromJson(decodedPayload, JWT::class.java)
      } catch (e: JsonSyntaxException) {

        return null
      }

    }

    return null
  }

  @JvmStatic
  fun parseHeader(jwt: String?): JWTHeader? {
    val decodedHeader: String = decodeHeader(jwt)
    if (decodedHeader.length > 0) {

      try {
        return JWT.gson.fromJson(decodedHeader, JWTHeader::class.java)
      } catch (e: JsonSyntaxException) {

        return null
      }

    }

    return null
  }

  @JvmStatic
  fun validate(jwt: JWT, jwtHeader: JWTHeader, clientId: String, issuer: String): Boolean {
    // A missing alg, or alg "none" in any letter case, fails validation before any claim is
    // checked.
    if (jwtHeader.alg != null) {

      if (jwtHeader.alg!!.lowercase(Locale.ROOT) != "none") {

        val matchIssuer: Boolean = jwt.iss != null && jwt.iss == issuer
        if (!matchIssuer) {
          JWT.LOGGER.warn("Issuer validation failed")
        }

        if (matchIssuer) {

          var matchAudience: Boolean = false
          for (i in 0 until jwt.aud.values.size) {
            if (jwt.aud.values[i] == clientId) {
              matchAudience = true
            }

          }

          // With several audiences the authorized party has to be this client.
          if (jwt.aud.values.size > 1) {
            // For example, aud [clientId, other] with a null azp gives false, even though clientId
            // is in the list.
            matchAudience = jwt.azp == clientId
          }

          if (!matchAudience) {
            JWT.LOGGER.warn("Audience validation failed")
          }

          if (matchAudience) {

            val exp: Number? = jwt.exp
            // exp is in seconds, so the clock is divided by 1000. A token whose exp equals the
            // current second already counts as expired.
            val notExpired: Boolean = exp != null && exp.toLong() > System.currentTimeMillis() / 1000
            if (!notExpired) {
              JWT.LOGGER.warn("Expiration validation failed")
            }

            if (notExpired) {
              return true
            }

          }

        }

      }

    }

    // Reached whenever the alg, issuer, audience or expiry check fails.
    return false
  }
}
