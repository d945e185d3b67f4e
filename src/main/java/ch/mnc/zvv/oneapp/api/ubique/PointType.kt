/*
 * Maps the lowercase names used in the zone data's JSON to enum constants through Gson's
 * SerializedName, one constant per name.
 */
package ch.mnc.zvv.oneapp.api.ubique

import com.google.gson.annotations.SerializedName

/**
 *
 * Point Type Enumeration
 *
 */

enum class PointType {
    @SerializedName("polygon")
    POLYGON,
    @SerializedName("centroid")
    CENTROID,
    @SerializedName("additional_point_4000")
    POINT_4000,
    @SerializedName("additional_point_2000")
    POINT_2000,
    @SerializedName("additional_point_1000")
    POINT_1000

}
