/*
 * Moshi's built-in enum adapter reads and writes these by exact constant name.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class HintType {
  TURNSCHUH,
  TAXI,
  PUBLIBIKE,
  MOBILITY,
  UNKNOWN;
}
