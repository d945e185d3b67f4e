package com.zalririx.sdk.api.domains

/**
 * Represents requirement of a particular configuration options for travel user.
 */
enum class ConfigRequirement {

  /**
   * Means that the respective configuration option is present and value is mandatory.
   */
  REQUIRED,

  /**
   * Means that the respective configuration option is present and value is optional.
   */
  OPTIONAL,

  /**
   * Means that the respective configuration option is not available, value is neither mandatory nor optional.
   */
  NOT_AVAILABLE

}
