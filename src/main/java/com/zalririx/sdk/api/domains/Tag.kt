package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.domains.TagRest

/**
 * Tag to be sent together with any request.
 */
interface Tag {

  /**
   * Tag's value.
   */
  fun value(): String

  companion object {
    /**
     * Factory method for [Tag] implementation from string.
     */
    @JvmStatic
    fun create(value: String): Tag {
      // Whitespace-only values are rejected as well as empty ones.
      require(!value.isBlank()) { "Argument should not be empty" }
      return TagRest(value)
    }
  }

}
