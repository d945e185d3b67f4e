package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.PositionProviderStatus

/**
 * A position provider failed; status is the provider status the failure stands for.
 */
internal class LocationProviderException(
    message: String?,
    cause: Throwable? = null,
    val status: PositionProviderStatus,
) : Exception(message, cause) {
    val errorMessage: String
        get() = message ?: cause?.toString() ?: ""
}
