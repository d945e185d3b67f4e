package com.zalririx.sdk.api.domains

/**
 * Whether the end user may choose full or half price, or not.
 */
enum class FareTypeConfigRequirement {

  /**
   * The end user is able to choose their fare type.
   */
  AVAILABLE,

  /**
   * The end user gets a full price fare type.
   *
   * The end user cannot change this setting.
   */
  FIXED_FULL,

  /**
   * The end user gets a half price fare type.
   *
   * The end user cannot change this setting.
   */
  FIXED_HALF

}
