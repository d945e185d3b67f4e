/*
 * Carries two required strings, id and head, which Moshi maps to JSON.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HimMessageReconstructionInfo(val id: String, val head: String)
