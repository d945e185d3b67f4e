/*
 * Wraps a token string serialized under the key "swissPassToken". Building it through create runs
 * SwissPassTokenValidator.validate, so construction fails whenever that validator rejects the
 * value.
 */
package com.zalririx.sdk.api.services.authentication

import com.zalririx.sdk.internal.SwissPassTokenValidator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SwissPassToken private constructor(
  @SerialName("swissPassToken")
  val value: String
) {
  init {
    SwissPassTokenValidator.validate(value)
  }

  fun value(): String {
    return value
  }

  companion object {
    @JvmStatic
    fun create(value: String): SwissPassToken {
      return SwissPassToken(value)
    }
  }
}
