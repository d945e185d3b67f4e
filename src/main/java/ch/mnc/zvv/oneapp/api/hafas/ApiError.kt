package ch.mnc.zvv.oneapp.api.hafas

import com.google.gson.annotations.SerializedName

/**
 * An error as the HAFAS proxy reports it, or as Service.getError builds it from a failed call.
 */
data class ApiError(
    @SerializedName("errorCode")
    val errorCode: String?,
    @SerializedName("errorText")
    val errorText: String?
)
