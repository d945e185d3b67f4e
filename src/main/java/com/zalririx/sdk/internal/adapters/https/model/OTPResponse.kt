/*
 * Serializable OTP response model carrying a device id, a token template and an expiry time, each
 * under an explicit JSON key.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * InstantSerializer2 converts expiresAt to and from the SDK's Instant type.
 */
@Serializable
data class OTPResponse(
    @SerialName("deviceId")
    val deviceId: String,
    @SerialName("tokenTemplate")
    val tokenTemplate: String,
    @SerialName("expiresAt")
    @Serializable(with = InstantSerializer2::class)
    val expiresAt: Instant
)
