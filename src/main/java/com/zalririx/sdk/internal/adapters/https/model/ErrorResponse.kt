package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.json.JsonObject as A_2
import kotlinx.serialization.Serializable

@Serializable
open class ErrorResponse(
    open val status: Int,
    open val code: Int,
    open val message: String?,
    open val data: A_2?
) {
    companion object {
        /**
         * Shared fallback; status -1 is never a real HTTP status.
         */
        val unknownError = ErrorResponse(-1, -1, "unknown error", null)
    }
}
