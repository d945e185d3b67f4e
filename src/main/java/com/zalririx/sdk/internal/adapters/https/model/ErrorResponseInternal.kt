/*
 * Abstract error type that adds a throwable origin check and a coarse Kind category to
 * ErrorResponse. Its constructor only forwards status, code, message and data to the parent.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.Serializable

@Serializable
abstract class ErrorResponseInternal : ErrorResponse {

    constructor(
        status: Int,
        code: Int,
        message: String?,
        data: JsonObject?
    ) : super(status, code, message, data)

    abstract fun isMadeFromThrowable(): Boolean

    abstract fun getThrowable(): Throwable?

    abstract fun getKind(): Kind

    /**
     * Categories that getKind returns, so callers can branch on the kind of failure without
     * reading raw status codes.
     */
    enum class Kind {
        BAD_REQUEST_ERROR,
        CONFLICT_ERROR,
        AUTH_ERROR,
        NETWORK_ERROR,
        SERVER_ERROR,
        NOT_FOUND_ERROR,
        WORKFLOW_ERROR,
        UNKNOWN_ERROR
    }
}
