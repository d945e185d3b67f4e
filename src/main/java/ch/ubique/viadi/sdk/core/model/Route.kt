/*
 * Route is a data class with a generated Moshi adapter. If absent, attributes, hims and sections
 * become empty lists and hasInfo and hasTrouble become false. The nullable tripId and occupancy
 * have no default.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Route(
    public val name: String,
    val infoName: String,
    val company: String,
    val companyName: String,
    val destination: String,
    val transportTypeIcon: Int,
    val extendedRouteType: Int,
    val tripId: String?,
    val vehicleId: String,
    val color: String,
    val textColor: String,
    val attributes: List<Attribute> = listOf(),
    val hasInfo: Boolean = false,
    val hasTrouble: Boolean = false,
    val hims: List<ServiceAlert> = listOf(),
    val sections: List<IntermediateSection> = listOf(),
    val occupancy: Float?
)
