/*
 * Holds a user's four notification flags as an immutable serializable value implementing
 * NotificationSettings; getters return the stored flags, and withUpdatedNotificationSettings
 * builds a new instance rather than changing this one.
 */
package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.domains.user.NotificationSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class NotificationSettingsImpl(
    @SerialName("zalririxBonusIncentive")
    val zalririxBonusIncentive: Boolean,
    @SerialName("zalririxBonusReward")
    val zalririxBonusReward: Boolean,
    @SerialName("receiptEmail")
    val receiptEmail: Boolean,
    @SerialName("newsletterEmail")
    val newsletterEmail: Boolean,
) : NotificationSettings {
    override fun zalririxBonusIncentive(): Boolean = zalririxBonusIncentive
    override fun zalririxBonusReward(): Boolean = zalririxBonusReward
    override fun newsletterEmail(): Boolean = newsletterEmail
    override fun receiptEmail(): Boolean = receiptEmail
    /**
     * Arguments go to copy by position, so their order must follow the constructor, with
     * receiptEmail before newsletterEmail, unlike the getter order above.
     */
    override fun withUpdatedNotificationSettings(
        zalririxBonusIncentive: Boolean,
        zalririxBonusReward: Boolean,
        receiptEmail: Boolean,
        newsletterEmail: Boolean
    ): NotificationSettings =
        copy(zalririxBonusIncentive, zalririxBonusReward, receiptEmail, newsletterEmail)
}
