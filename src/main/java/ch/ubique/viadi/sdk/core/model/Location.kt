/*
 * Named point with coordinates and a type; the two split parts and stationId may be null, and the
 * other four properties must be present.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Location(
  public val name: String,
  public val splitMainPart: String?,
  public val splitSecondaryPart: String?,
  public val latitude: Double,
  public val longitude: Double,
  public val type: LocationType,
  public val stationId: String?,
)
