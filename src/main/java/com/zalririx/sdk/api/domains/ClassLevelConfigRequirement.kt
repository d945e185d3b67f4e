package com.zalririx.sdk.api.domains

/**
 * Whether the end user may pick the class level or gets a fixed one.
 */
enum class ClassLevelConfigRequirement {

  /**
   * The end user is able to choose their fare's class level.
   */
  AVAILABLE,

  /**
   * The end user gets a first class fare.
   *
   * The end user cannot change this setting.
   */
  FIXED_FIRST,

  /**
   * The end user gets a second class fare.
   *
   * The end user cannot change this setting.
   */
  FIXED_SECOND

}
