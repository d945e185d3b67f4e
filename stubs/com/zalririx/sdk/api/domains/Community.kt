// Stand-in for the check-in SDK's Community, CommunityConfig and CompanionsConfiguration (package
// com.zalririx.sdk.api.domains), which no registry serves: only the members the app's code calls
// or the SDK's copied sources implement.
package com.zalririx.sdk.api.domains

import com.zalririx.sdk.api.services.tracking.domain.CommunityId

/** A transit community (tariff network) and its configuration. */
interface Community {
    fun id(): CommunityId
    fun name(): String
    fun communityConfig(): CommunityConfig?
}

/** Which user details and options a community asks for. */
interface CommunityConfig {
    fun showClassLevel(): Boolean
    fun mgmCampaignAmount(): MgmCampaignAmount?
    fun firstName(): ConfigRequirement
    fun lastName(): ConfigRequirement
    fun dateOfBirth(): ConfigRequirement
    fun financeEmail(): ConfigRequirement
    fun dailyReceipt(): DailyReceiptConfigRequirement
    fun fareType(): FareTypeConfigRequirement
    fun classLevel(): ClassLevelConfigRequirement
    fun companions(): CompanionsConfiguration
}

/** The companions a community lets a user take along. */
interface CompanionsConfiguration {
    fun getMaximumCompanions(): Int
    fun getSupportedCompanions(): List<SupportedCompanionConfiguration>
}
