/*
 * Concrete error value that either holds an HTTP status, code, message and optional JSON data, or
 * wraps a throwable with -1 for both status and code. getKind sorts each error into a Kind,
 * checking the status first and the throwable's type only when no listed status matched.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.json.JsonObject
import java.io.IOException
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class ErrorResponseImpl : ErrorResponseInternal {

    /**
     * Transient keeps the throwable out of serialization, so a deserialized instance holds null
     * here and reports isMadeFromThrowable as false.
     */
    @Transient
    private var throwable: Throwable? = null

    constructor(
        status: Int,
        code: Int,
        message: String?,
        data: JsonObject? = null
    ) : super(status, code, message, data)

    constructor(throwable: Throwable) : this(-1, -1, throwable.message) {
        this.throwable = throwable
    }

    override fun getThrowable(): Throwable? = throwable

    override fun isMadeFromThrowable() = throwable != null

    /**
     * Order matters. A throwable-built error has status -1, so it skips every status branch and
     * becomes NETWORK_ERROR for an IOException, else UNKNOWN_ERROR. An unlisted status such as 418
     * also ends in UNKNOWN_ERROR.
     */
    override fun getKind(): Kind {
        return when {
            status == 401 || status == 403 -> Kind.AUTH_ERROR
            status in 500..511 -> Kind.SERVER_ERROR
            status == 404 -> Kind.NOT_FOUND_ERROR
            status == 400 -> Kind.BAD_REQUEST_ERROR
            status == 409 -> Kind.CONFLICT_ERROR
            status == 422 -> Kind.WORKFLOW_ERROR
            throwable is IOException -> Kind.NETWORK_ERROR
            else -> Kind.UNKNOWN_ERROR
        }
    }

    override fun toString() =
        "ErrorResponseImpl(status=$status, code=$code, message=$message, throwable=$throwable)"
}
