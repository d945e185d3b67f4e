package ch.sbb.swisspass.mobile

import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Data class used by Gson to map the claims returned by the UserInfo endpoint.
 */
data class UserInfo(
        @SerializedName("givenname") val firstName: String?,
        @SerializedName("sn") val lastName: String?,
        @SerializedName("gender") val gender: UserInfoGender?,
        @SerializedName("contactEmail") val contactEmail: String?,
        @SerializedName("salutation") val salutation: String?,
        @SerializedName("birthdate") private val birthdate: String?,
        @SerializedName("street") val street: String?,
        @SerializedName("postalCode") val zipcode: String?,
        @SerializedName("l") val town: String? = null,
        @SerializedName("c") val country: String? = null,
        @SerializedName("tkid") val tkid: String? = null,
        @SerializedName("displayLanguage") val displayLanguage: String? = null,
        @SerializedName("title") val title: String?,
        @SerializedName("careOf") val careOf: String? = null,
        @SerializedName("postbox") val postbox: String? = null,
        @SerializedName("ckmNumber") val ckmNumber: String? = null,
        @SerializedName("roles") val roles: List<String>? = null,
        @SerializedName("authenEmail") val authenEmail: String? = null,
        @SerializedName("sub") val userID: String? = null,
        @SerializedName("mobile") val mobile: String? = null,
        @SerializedName("lastDataUpdate") private val lastDataUpdate: String? = null,
        @SerializedName("contactLandlinePhoneNumber") val contactLandlinePhoneNumber: String? = null,
        @SerializedName("contactMobilePhoneNumber") val contactMobilePhoneNumber: String? = null,
        @SerializedName("ial") val identityAssuranceLevel: AssuranceLevel? = null,
        @SerializedName("contactMobilePhoneNumber_verified") val isContactMobilePhoneNumberVerified: Boolean = false
) {
    /**
     * Flag that expresses whether the SwissPass account is linked with a card (CKM).
     *
     * @return true if the user info response contains a CKM number
     */
    val accountIsLinkedWithCard: Boolean
        get() = ckmNumber?.isNotEmpty() == true

    /**
     * The birthdate represented as [Date] object. Parsed using the format ``yyyy-MM-dd``.
     *
     * @return null, if the birthdate is missing or its format is incorrect
     */
    fun getBirthdate(): Date? {
        // SimpleDateFormat is not thread-safe, so each call builds its own instance. Locale.US
        // keeps the digit parsing independent of the device locale.
        val formatter = SimpleDateFormat(BIRTHDATE_FORMAT_STRING, Locale.US)
        return birthdate?.let {
            try {
                // The formatter is lenient and uses the device's default time zone. So
                // "1990-02-30" rolls over to 2 March 1990, and the date lands at local midnight.
                formatter.parse(it)
            } catch (e: ParseException) {
                // Only ParseException becomes null. A value of the wrong shape gives null instead
                // of failing the whole user info.
                null
            }
        }
    }

    /**
     * The last data update represented as [Date] object. Parsed using the format ``yyyy-MM-dd HH:mm:ss``.
     *
     * @return null, if the value is missing or its format is incorrect
     */
    fun getLastDataUpdate(): Date? {
        // Fresh formatter per call for thread safety. There is no zone in the pattern, so the
        // string is read as device-local time.
        val formatter = SimpleDateFormat(LAST_DATA_UPDATE_FORMAT_STRING, Locale.US)
        return lastDataUpdate?.let {
            try {
                // Parsing is lenient, so out-of-range fields such as hour 25 roll into the next
                // day instead of failing.
                formatter.parse(it)
            } catch (e: ParseException) {
                null
            }
        }
    }

    companion object {
        /**
         * Represents the SimpleDateFormat String as it is used as a format in the birthdate attribute of the UserInfo endpoint.
         */
        private const val BIRTHDATE_FORMAT_STRING = "yyyy-MM-dd"

        /**
         * Represents the SimpleDateFormat String for the lastDataUpdate attribute of the UserInfo endpoint.
         */
        private const val LAST_DATA_UPDATE_FORMAT_STRING = "yyyy-MM-dd HH:mm:ss"
    }
}
