/*
 * Holds two Checkpoint endpoints plus type and line strings, all required and non-null when read
 * from JSON.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class IntermediateSection(
    public val from: Checkpoint,
    public val to: Checkpoint,
    public val type: String,
    public val line: String,
)
