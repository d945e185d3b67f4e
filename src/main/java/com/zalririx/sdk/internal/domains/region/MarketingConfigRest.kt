/*
 * Carries a nullable AmountRest read from mgmCampaignAmount, so a JSON null decodes to null
 * instead of failing.
 */
package com.zalririx.sdk.internal.domains.region

import com.zalririx.sdk.internal.domains.AmountRest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MarketingConfigRest(
    @SerialName("mgmCampaignAmount")
    val mgmCampaignAmount: AmountRest?,
)
