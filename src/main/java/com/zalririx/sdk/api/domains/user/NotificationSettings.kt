/*
 * Four read-only opt-in flags, plus one method that returns settings with new flag values.
 */
package com.zalririx.sdk.api.domains.user

/** Which notifications and e-mails the user has opted into. */
interface NotificationSettings {
    fun zalririxBonusIncentive(): Boolean
    fun zalririxBonusReward(): Boolean
    fun newsletterEmail(): Boolean
    fun receiptEmail(): Boolean

    /**
     * All four flags are required, so pass the current values for those left unchanged;
     * receiptEmail comes before newsletterEmail here.
     */
    fun withUpdatedNotificationSettings(
        zalririxBonusIncentive: Boolean,
        zalririxBonusReward: Boolean,
        receiptEmail: Boolean,
        newsletterEmail: Boolean
    ): NotificationSettings
}
