/*
 * Serializable model that pairs each user profile field and the daily receipt with a requirement
 * setting, plus an optional app rating prompt config.
 */
package com.zalririx.sdk.internal.domains.region

import com.zalririx.sdk.internal.domains.ConfigRequirementRest
import com.zalririx.sdk.internal.domains.DailyReceiptConfigRequirementRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized key for appRatingPromptConfig is "appRatingPrompt", and its value may be null.
 */
@Serializable
internal data class UserConfigRest(
    val firstName: ConfigRequirementRest,
    val lastName: ConfigRequirementRest,
    val dateOfBirth: ConfigRequirementRest,
    val financeEmail: ConfigRequirementRest,
    val dailyReceipt: DailyReceiptConfigRequirementRest,
    @SerialName("appRatingPrompt")
    val appRatingPromptConfig: AppRatingPromptConfigRest?,
)
