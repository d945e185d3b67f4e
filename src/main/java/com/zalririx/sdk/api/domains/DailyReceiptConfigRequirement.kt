package com.zalririx.sdk.api.domains

/**
 * Whether the end user may switch the daily receipt on or off, or not.
 */
enum class DailyReceiptConfigRequirement {

  /**
   * The end user is able to enable or disable the daily receipt.
   */
  AVAILABLE,

  /**
   * The end user gets a daily receipt.
   *
   * The end user cannot change this setting.
   */
  FIXED_ENABLED,

  /**
   * The end user does not get a daily receipt.
   *
   * The end user cannot change this setting.
   */
  FIXED_DISABLED

}
