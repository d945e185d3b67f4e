/*
 * Gson model of a security element: token, validity string, renewal interval, photo, customer and
 * card. It also has a timestamp that defaults to the clock reading at construction.
 * copyOnlyMetadata strips token and personal data, and getTokenValidity turns the validity string
 * into a Date.
 */
package ch.sbb.swisspass.mobile

import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.slf4j.Logger
import org.slf4j.LoggerFactory

data class SwissPassMobileSecurityElement(
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("tokenValidity")
    private val tokenValidity: String? = null,
    @SerializedName("barcodeRenewalIntervalSeconds")
    val barcodeRenewalIntervalSeconds: Int = 0,
    @SerializedName("photo")
    internal var photo: SwissPassMobileImage? = null,
    @SerializedName("customer")
    val customer: SwissPassMobileData? = null,
    @SerializedName("card")
    internal var card: SwissPassMobileDataCard? = null,

    val timestamp: Long = System.currentTimeMillis()
) {
    /**
     * copy keeps tokenValidity, the interval and the original timestamp. The new image keeps only
     * photoId, so a photo with id and data becomes one with the id alone.
     */
    fun copyOnlyMetadata() =
        copy(token = null, photo = SwissPassMobileImage(photoId = this.photo?.photoId), customer = null, card = null)

    /**
     * A null, empty or unparsable validity gives Date(0). The Z is matched literally, and the time
     * is read in UTC.
     */
    fun getTokenValidity() = tokenValidity?.takeIf { it.isNotEmpty() }?.let {
        // A new formatter is built per call with Locale.US, so digits and parsing do not depend on
        // the device locale.
        try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .parse(tokenValidity)
        } catch (e: ParseException) {
            LOGGER.error("SwissPassMobile date parising failed message: ${e.message} cause: ${e.cause}")
            null
        }
    } ?: Date(0)

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(SwissPassMobileSecurityElement::class.java)
    }
}
