/*
 * Lists the clock sources, encoded through ClockSourceSerializer; SerialName gives each constant's
 * wire string except UNKNOWN, which has none.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.ClockSourceSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = ClockSourceSerializer::class)
internal enum class ClockSource {
  @SerialName("client")
  CLIENT,
  @SerialName("server")
  SERVER,
  @SerialName("clientServer")
  CLIENT_SERVER,
  @SerialName("clientServerFixedOffset")
  CLIENT_SERVER_FIXED_OFFSET,
  UNKNOWN;

  companion object
}
