/*
 * Immutable pair of an identifier and its description, both required strings.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attribute(
    val attributeId: String, val attributeDescription: String
)
