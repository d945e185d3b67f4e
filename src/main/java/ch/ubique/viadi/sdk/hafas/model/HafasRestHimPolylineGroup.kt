/*
 * Wraps a required, non-null list of HafasRestHimPolylineDesc entries for Moshi.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HafasRestHimPolylineGroup(val polylineDesc: List<HafasRestHimPolylineDesc>)
