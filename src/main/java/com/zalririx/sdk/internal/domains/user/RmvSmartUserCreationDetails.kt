/*
 * Defines two serializable shapes: the outer class holds a language and three string identifiers,
 * and the nested Draft pairs an RmvSmartToken with a language.
 */
package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.services.authentication.RmvSmartToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RmvSmartUserCreationDetails(
    @SerialName("language")
    val language: String,
    @SerialName("rmvSmartCustomerId")
    val rmvSmartCustomerId: String,
    @SerialName("userExtId")
    val userExtId: String,
    @SerialName("userId")
    val userId: String
) {
    /**
     * Serializing Draft needs a serializer for RmvSmartToken, otherwise this fails to compile.
     */
    @Serializable
    data class Draft(
        @SerialName("rmvSmartToken")
        val rmvSmartToken: RmvSmartToken,
        @SerialName("language")
        val language: String
    )
}
