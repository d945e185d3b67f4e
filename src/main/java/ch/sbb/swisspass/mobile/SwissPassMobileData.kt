/*
 * Customer details that Gson reads from a security element's customer object, each property bound
 * to its JSON key by @SerializedName.
 */
package ch.sbb.swisspass.mobile

import com.google.gson.annotations.SerializedName

data class SwissPassMobileData(
    @SerializedName("lastname")
    val lastname: String,
    @SerializedName("firstname")
    val firstname: String,
    @SerializedName("birthday")
    val birthday: String,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("baseCardNumber")
    val baseCardNumber: String,
    @SerializedName("customerNumber")
    val customerNumber: String,
)
