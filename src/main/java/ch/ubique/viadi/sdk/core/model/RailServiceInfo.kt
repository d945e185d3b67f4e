/*
 * Two required strings and two flags that fall back to false when their JSON keys are absent.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RailServiceInfo(
  val text: String,
  val header: String,
  val isInfo: Boolean = false,
  val isTrouble: Boolean = false,
)
