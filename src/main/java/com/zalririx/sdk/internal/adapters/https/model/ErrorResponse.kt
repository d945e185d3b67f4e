/*
 * Serializable error payload whose open properties subclasses may override.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.Serializable

@Serializable
open class ErrorResponse(
    open val status: Int,
    open val code: Int,
    open val message: String?,
    open val data: JsonObject?
) {
    companion object {
        /**
         * Single shared instance, with -1 for both status and code.
         */
        val unknownError = ErrorResponse(-1, -1, "unknown error", null)
    }
}
