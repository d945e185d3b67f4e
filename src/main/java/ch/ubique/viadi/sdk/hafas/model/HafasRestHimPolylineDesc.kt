/*
 * Holds one required string, crdEncYX, which Moshi maps to JSON.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HafasRestHimPolylineDesc(val crdEncYX: String)
