/*
 * Card data that Gson maps from JSON keys that differ from the property names.
 */
package ch.sbb.swisspass.mobile

import com.google.gson.annotations.SerializedName

data class SwissPassMobileDataCard(
    @SerializedName("ausweisId")
    val sNumber: String,
    @SerializedName("ausstellungsDatum")
    val date: Int
)
