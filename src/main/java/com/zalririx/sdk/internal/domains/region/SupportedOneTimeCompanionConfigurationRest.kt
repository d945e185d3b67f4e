/*
 * Maps the JSON form of a one-time companion option: its internal and external types, a companion
 * limit and display text.
 */
package com.zalririx.sdk.internal.domains.region

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * displayDescription may be null but has no default, so decoding fails if its key is absent.
 */
@Serializable
internal data class SupportedOneTimeCompanionConfigurationRest(
    @SerialName("type")
    val type: String,
    @SerialName("externalType")
    val externalType: String,
    @SerialName("maximumCompanions")
    val maximumCompanions: Int,
    @SerialName("displayName")
    val displayName: String,
    @SerialName("displayDescription")
    val displayDescription: String?,
)
