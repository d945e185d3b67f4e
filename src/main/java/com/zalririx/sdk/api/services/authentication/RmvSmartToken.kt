/*
 * Wraps a non-blank token string, serialized under the key "rmvSmartToken"; callers build it only
 * through create, which runs the blank check.
 */
package com.zalririx.sdk.api.services.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RmvSmartToken private constructor(
  @SerialName("rmvSmartToken")
  val value: String
) {
  init {
    require(value.isNotBlank())
  }

  fun value(): String {
    return value
  }

  companion object {
    @JvmStatic
    fun create(value: String): RmvSmartToken {
      return RmvSmartToken(value)
    }
  }
}
