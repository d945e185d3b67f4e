package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

/** The body of an HTTP 400 answer of the VIADI API. */
@JsonClass(generateAdapter = false)
data class ErrorResponse(
    val statusCode: ViadiErrorCode,
    val msg: String?,
)
