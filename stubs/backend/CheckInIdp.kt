/*
 * The ticketing stand-in's getZalririxIdToken: for a phone number verified with setPhoneNumber and
 * validatePhoneNumber (its phone number token), an ID token for the check-in SDK, signed with the
 * identity provider's key (HMAC-SHA256; the check-in SDK stand-in, LocalZalririxSdk, checks it), for
 * one subject per phone number, valid for an hour.
 */
package backend

import ch.mnc.zvv.oneapp.models.ZalririxIdTokenResponse
import com.google.gson.Gson
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object CheckInIdp {
    private const val KEY = "zvv-idp stand-in key"

    fun idToken(phoneNumberToken: String?): ZalririxIdTokenResponse {
        val phone = TicketingAccount.phoneTokens[phoneNumberToken]
            ?: throw TicketingShop.Refusal("invalidphonenumbertoken", "The phone number is not verified.")
        val subject = "zvv-" + phone.filter { it.isDigit() }
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val head = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val claims = mapOf("iss" to "zvv-idp", "sub" to subject, "phone_number" to phone, "exp" to System.currentTimeMillis() / 1000 + 3600)
        val body = encoder.encodeToString(Gson().toJson(claims).toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(KEY.toByteArray(), "HmacSHA256")) }
        return ZalririxIdTokenResponse("$head.$body." + encoder.encodeToString(mac.doFinal("$head.$body".toByteArray())), subject)
    }
}
