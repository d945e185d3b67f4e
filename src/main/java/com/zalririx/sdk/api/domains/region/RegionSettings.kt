package com.zalririx.sdk.api.domains.region

import com.zalririx.sdk.api.domains.ClassLevelConfigRequirement
import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.DailyReceiptConfigRequirement
import com.zalririx.sdk.api.domains.FareTypeConfigRequirement
import com.zalririx.sdk.api.domains.MgmCampaignAmount
import com.zalririx.sdk.api.domains.user.payment.PaymentProvider

/** Which user data a region asks for, and whether the app asks for a rating. */
data class UserConfig(
    val firstName: ConfigRequirement,
    val lastName: ConfigRequirement,
    val dateOfBirth: ConfigRequirement,
    val financeEmail: ConfigRequirement,
    val dailyReceipt: DailyReceiptConfigRequirement,
    val appRatingPromptConfig: AppRatingPromptConfig?,
)

/** The app asks for a rating after [requiredNumberOfJourneys] journeys when [showAppRatingPrompt]. */
data class AppRatingPromptConfig(
    val showAppRatingPrompt: Boolean,
    val requiredNumberOfJourneys: Int,
)

/** Which ticket options a region offers at check-in. */
data class TravelAuthorizationConfig(
    val fareType: FareTypeConfigRequirement,
    val classLevel: ClassLevelConfigRequirement,
    val showClassLevel: Boolean,
)

data class MarketingConfig(
    val mgmCampaignAmount: MgmCampaignAmount?,
)

data class LegalConfig(
    val showRevokeConsentDeclaration: Boolean,
)

/** The payment providers of a region and the one it uses by default. */
data class PaymentSettings(
    val defaultProvider: PaymentProvider,
    val providers: List<PaymentProvider>,
)
