/*
 * Carries one hint for a connection, and Moshi generates its adapter.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Hint(
  public val connectionId: String,
  public val type: HintType?,
  public val diffText: String,
  public val reverse: Boolean,
)
