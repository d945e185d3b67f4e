/*
 * Pairs a required name string with a required url string for Moshi.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HafasRestHimUrl(val name: String, val url: String)
