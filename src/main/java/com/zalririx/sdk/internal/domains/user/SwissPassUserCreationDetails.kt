/*
 * Serializable records that pair a language with SwissPass identifiers, with a nested draft that
 * holds a token instead of the ids.
 */
package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.services.authentication.SwissPassToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName pins each key, so renaming a property leaves its serialized name unchanged.
 */
@Serializable
internal data class SwissPassUserCreationDetails(
    @SerialName("language")
    val language: String,
    @SerialName("swissPassId")
    val swissPassId: String,
    @SerialName("userExtId")
    val userExtId: String,
    @SerialName("userId")
    val userId: String,
) {
    @Serializable
    internal data class Draft(
        @SerialName("swissPassToken")
        val swissPassToken: SwissPassToken,
        @SerialName("language")
        val language: String,
    )
}
