package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonClass

/** A HAFAS HIM message (a disruption notice) with its validity period and affected edges. */
@JsonClass(generateAdapter = true)
data class HafasRestHim(
    val id: String,
    val head: String,
    val text: String,
    val edge: List<HafasRestHimEdge>?,
    val channel: List<HafasRestHimChannel>?,
    val sTime: String,
    val sDate: String,
    val eTime: String,
    val eDate: String,
    val products: Int,
)
