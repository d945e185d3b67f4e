/*
 * Names the kind of a route section; Moshi maps it reflectively.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class SectionType {
  JOURNEY,
  WALK,
  TRANSFER,
  UNKNOWN;
}
