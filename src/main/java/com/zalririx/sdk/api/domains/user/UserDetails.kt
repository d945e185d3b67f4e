/*
 * Describes the user's account as a read-only interface, with Update as a mutable builder seeded
 * from the current details. The usual flow is Update(details), then the chained setters, then
 * details.applying(update). Update carries only ten of the fields; the rest, such as id, email,
 * clientOptions and isBlocked, have no setter there.
 */
package com.zalririx.sdk.api.domains.user

import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The account of the signed-in user as the check-in service keeps it. */
interface UserDetails {
    fun id(): String
    /**
     * Most fields are nullable; only id, language and the two Boolean flags are declared non-null.
     */
    fun firstName(): String?
    fun lastName(): String?
    fun originalCommunity(): String?
    fun additionalCommunityIds(): List<CommunityId>?
    fun phone(): String?
    fun notificationPhone(): String?
    fun dateOfBirth(): String?
    fun language(): String
    fun financeEmail(): String?
    fun paymentMethodReminder(): String?
    fun referralCode(): String?
    fun defaultClassLevel(): ClassLevel?
    fun account(): String?
    fun clientOptions(): Set<UserClientOption>?
    fun acceptedGtcs(): AcceptedGtcs?
    fun acceptedPp(): AcceptedPp?
    fun email(): String?
    fun isInsolvent(): Boolean
    fun isBlocked(): Boolean

    /** These details with the fields of [update] applied. */
    fun applying(update: Update): UserDetails

    /**
     * The fields a user may change, starting from their current details; the setters chain.
     */
    class Update(details: UserDetails) {
        /**
         * Each property takes what the getter of details returned when this Update was
         * constructed; later calls on details don't change it.
         */
        var firstName: String? = details.firstName()
            /**
             * Setters are private, so outside code changes values only through the chaining
             * methods below.
             */
            private set
        var lastName: String? = details.lastName()
            private set
        var phone: String? = details.phone()
            private set
        /**
         * Unlike the other fields, notificationPhone is kept in a private backing property behind
         * a read-only getter and changed through setNotificationPhone.
         */
        private var notificationPhoneValue: String? = details.notificationPhone()
        val notificationPhone: String?
            get() = notificationPhoneValue
        var dateOfBirth: String? = details.dateOfBirth()
            private set
        /**
         * language is the only non-null editable field, matching UserDetails.language().
         */
        var language: String = details.language()
            private set
        var financeEmail: String? = details.financeEmail()
            private set
        var defaultClassLevel: ClassLevel? = details.defaultClassLevel()
            private set
        var acceptedGtcs: AcceptedGtcs? = details.acceptedGtcs()
            private set
        var acceptedPp: AcceptedPp? = details.acceptedPp()
            private set

        /**
         * Each method assigns one field and returns this same Update so calls can chain; passing
         * null sets a nullable field to null in the update.
         */
        fun firstName(firstName: String?): Update = apply { this.firstName = firstName }
        fun lastName(lastName: String?): Update = apply { this.lastName = lastName }
        fun phone(phone: String?): Update = apply { this.phone = phone }
        fun setNotificationPhone(notificationPhone: String?): Update = apply { notificationPhoneValue = notificationPhone }
        fun dateOfBirth(dateOfBirth: String?): Update = apply { this.dateOfBirth = dateOfBirth }
        fun language(language: String): Update = apply { this.language = language }
        fun financeEmail(financeEmail: String?): Update = apply { this.financeEmail = financeEmail }
        fun defaultClassLevel(classLevel: ClassLevel?): Update = apply { defaultClassLevel = classLevel }
        fun acceptedGtcs(accepted: AcceptedGtcs?): Update = apply { acceptedGtcs = accepted }
        fun acceptedPp(accepted: AcceptedPp?): Update = apply { acceptedPp = accepted }
    }
}

/** The version of the general terms and conditions the user accepted. */
@Serializable
data class AcceptedGtcs(@SerialName("version") val version: String)

/** The version of the privacy policy the user accepted. */
@Serializable
data class AcceptedPp(@SerialName("version") val version: String)
