/*
 * Holds one coordinate pair, latitude and longitude, as Doubles.
 */
package ch.ubique.viadi.sdk.core.model

public data class LatLong(
  public val latitude: Double,
  public val longitude: Double,
)
