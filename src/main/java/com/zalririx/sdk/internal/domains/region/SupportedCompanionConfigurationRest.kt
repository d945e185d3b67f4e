/*
 * Maps the JSON form of a companion configuration: a type string, a companion limit, and a
 * requirement for passes, date of birth, first name and last name.
 */
package com.zalririx.sdk.internal.domains.region

import com.zalririx.sdk.internal.domains.ConfigRequirementRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nullable requirements have no default values, so kotlinx.serialization still expects each
 * key in the JSON, possibly as null; a missing key fails decoding.
 */
@Serializable
internal data class SupportedCompanionConfigurationRest(
    @SerialName("type")
    val type: String,
    @SerialName("maximumCompanions")
    val maximumCompanions: Int,
    @SerialName("passes")
    val passes: ConfigRequirementRest,
    @SerialName("dateOfBirth")
    val dateOfBirth: ConfigRequirementRest?,
    @SerialName("firstName")
    val firstName: ConfigRequirementRest?,
    @SerialName("lastName")
    val lastName: ConfigRequirementRest?,
)
