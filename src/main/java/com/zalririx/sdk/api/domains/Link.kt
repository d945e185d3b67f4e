package com.zalririx.sdk.api.domains

/**
 * A [Link] item containing the representation of a link with an assigned label.
 */
data class Link(
  /**
   * Link's label.
   */
  val label: String?,
  /**
   * Link's URL.
   */
  val url: String?
)
