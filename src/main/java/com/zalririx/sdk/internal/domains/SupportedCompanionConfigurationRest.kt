/*
 * Serializable wire form of a companion configuration. It has a type string plus every Human
 * field, and unlike in Human, the three personal requirements are nullable.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.ConfigRequirement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SupportedCompanionConfigurationRest(
    @SerialName("type") val type: String,
    @SerialName("maximumCompanions") val maximumCompanions: Int,
    @SerialName("passes") val passes: ConfigRequirement,
    @SerialName("dateOfBirth") val dateOfBirth: ConfigRequirement?,
    @SerialName("firstName") val firstName: ConfigRequirement?,
    @SerialName("lastName") val lastName: ConfigRequirement?
)
