package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal

/**
 * A tracker error reported to the integrator, with the server's error code (-1 for local errors).
 */
class TrackerData2(
    val code: Int,
    message: String?,
    cause: Throwable? = null,
) : Exception(message, cause) {
    constructor(error: ErrorResponseInternal) : this(error.code, error.message, error.getThrowable())
}
