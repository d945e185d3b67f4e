package com.zalririx.sdk.api.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The currency is nullable, so an amount may arrive without a currency code.
 */
@Serializable
data class MgmCampaignAmount(
  /**
   * Amount associated with the campaign.
   */
  @SerialName("amount")
  val amount: Money,

  /**
   * Currency for this campaign.
   */
  @SerialName("currency")
  val currency: String?

)
