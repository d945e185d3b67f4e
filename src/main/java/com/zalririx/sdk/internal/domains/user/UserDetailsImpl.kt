/*
 * An immutable, serializable record of a user's profile that implements UserDetails through
 * accessor methods, each returning one stored field. kotlinx.serialization decodes it, and
 * decoding fails if the required id or language is missing. Absent optional fields become null and
 * the three flags become false. Changes never mutate an instance: applying builds a copy with the
 * editable fields taken from an Update.
 */
package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.api.domains.user.AcceptedGtcs
import com.zalririx.sdk.api.domains.user.AcceptedPp
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserDetailsImpl(
  @SerialName("id") val id: String,
  @SerialName("firstName") val firstName: String? = null,
  @SerialName("lastName") val lastName: String? = null,
  @SerialName("originalCommunity") val originalCommunity: String? = null,
  @SerialName("additionalCommunityIds") val additionalCommunityIds: List<@Contextual CommunityId>? = null,
  @SerialName("phone") val phone: String? = null,
  @SerialName("notificationPhone") val notificationPhone: String? = null,
  @SerialName("dateOfBirth") val dateOfBirth: String? = null,
  @SerialName("language") val language: String,
  @SerialName("financeEmail") val financeEmail: String? = null,
  @SerialName("paymentMethodReminder") val paymentMethodReminder: String? = null,
  @SerialName("referralCode") val referralCode: String? = null,
  @SerialName("defaultClassLevel") val defaultClassLevel: ClassLevel? = null,
  @SerialName("account") val account: String? = null,
  @SerialName("clientOptions") val clientOptions: Set<@Contextual UserClientOption>? = null,
  @SerialName("acceptedGtcs") val acceptedGtcs: AcceptedGtcs? = null,
  @SerialName("acceptedPp") val acceptedPp: AcceptedPp? = null,
  @SerialName("email") val email: String? = null,
  // Flags are always written, even when they hold their default value
  @EncodeDefault @SerialName("insolvent") val insolvent: Boolean = false,
  @EncodeDefault @SerialName("blocked") val blocked: Boolean = false,
  @EncodeDefault @SerialName("archived") val archived: Boolean = false,
  @SerialName("extIds") val extIds: List<String>? = null
) : UserDetails {

  override fun acceptedGtcs(): AcceptedGtcs? {
    return this.acceptedGtcs
  }

  override fun acceptedPp(): AcceptedPp? {
    return this.acceptedPp
  }

  override fun account(): String? {
    return this.account
  }

  override fun additionalCommunityIds(): List<CommunityId>? {
    return this.additionalCommunityIds
  }

  /**
   * Copies ten fields straight from the update with no merge, so whatever the update holds
   * replaces the current value. For example, if the update's firstName can be null, a null there
   * clears the stored name. Every other field carries over unchanged, including id, email,
   * account, the community data, clientOptions, referralCode, the flags and extIds. The receiver
   * stays as it was.
   */
  override fun applying(update: UserDetails.Update): UserDetails {
    return this.copy(
      firstName = update.firstName,
      lastName = update.lastName,
      phone = update.phone,
      notificationPhone = update.notificationPhone,
      dateOfBirth = update.dateOfBirth,
      language = update.language,
      financeEmail = update.financeEmail,
      defaultClassLevel = update.defaultClassLevel,
      acceptedGtcs = update.acceptedGtcs,
      acceptedPp = update.acceptedPp
    )
  }

  override fun clientOptions(): Set<UserClientOption>? {
    return this.clientOptions
  }

  override fun dateOfBirth(): String? {
    return this.dateOfBirth
  }

  override fun defaultClassLevel(): ClassLevel? {
    return this.defaultClassLevel
  }

  override fun email(): String? {
    return this.email
  }

  override fun financeEmail(): String? {
    return this.financeEmail
  }

  override fun firstName(): String? {
    return this.firstName
  }

  override fun id(): String {
    return this.id
  }

  /**
   * Reads the blocked flag, which is false whenever the input omitted it.
   */
  override fun isBlocked(): Boolean {
    return this.blocked
  }

  override fun isInsolvent(): Boolean {
    return this.insolvent
  }

  override fun language(): String {
    return this.language
  }

  override fun lastName(): String? {
    return this.lastName
  }

  override fun notificationPhone(): String? {
    return this.notificationPhone
  }

  override fun originalCommunity(): String? {
    return this.originalCommunity
  }

  override fun paymentMethodReminder(): String? {
    return this.paymentMethodReminder
  }

  override fun phone(): String? {
    return this.phone
  }

  override fun referralCode(): String? {
    return this.referralCode
  }

  /**
   * Neither property has a default, so under default Json settings a payload missing either key
   * fails to decode. An explicit null is accepted.
   */
  @Serializable
  data class Draft(
    @SerialName("phone") val phone: String?,
    @SerialName("language") val language: String?
  )
}
