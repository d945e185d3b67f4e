package com.zalririx.sdk.api.domains

import kotlinx.serialization.Serializable

/**
 * Identifies an image.
 */
@JvmInline @Serializable
value class ImageId(val value: String) {

  /**
   * Returns the raw value of this image id.
   */
  fun value(): String = value

}
