/*
 * Holds a latitude and longitude pair, serialized through a generated Moshi adapter.
 */
package ch.ubique.viadi.sdk.realtime.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatLng(
    val lat: Double,
    val lon: Double,
)
