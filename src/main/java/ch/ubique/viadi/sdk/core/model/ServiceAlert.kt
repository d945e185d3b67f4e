package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

/** A service alert (HIM message) on a route. */
@JsonClass(generateAdapter = false)
public data class ServiceAlert(
  public val id: String,
  public val head: String,
  public val text: String,
)
