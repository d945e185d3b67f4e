/*
 * Photo id and payload of a security element, both nullable, defaulting to null.
 */
package ch.sbb.swisspass.mobile

import com.google.gson.annotations.SerializedName

data class SwissPassMobileImage(
    @SerializedName("photoId")
    val photoId: String? = null ,
    @SerializedName("photoData")
    val photoData: String? = null
)
