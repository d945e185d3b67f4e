package com.zalririx.sdk.internal.adapters.https.model

/**
 * Receives the error of a failed HTTP call.
 */
interface HttpErrorCallback {
    fun onFailure(errorResponse: ErrorResponseInternal)
}
