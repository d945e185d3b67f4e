package com.zalririx.sdk.internal.domains.region

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A region's companion rules as the API gives them (the REST form of RegionCompanionsConfiguration).
 */
@Serializable
internal data class RegionCompanionsConfigurationRest(
    @SerialName("usesOneTimeCompanions")
    val usesOneTimeCompanions: Boolean,
    @SerialName("maximumCompanions")
    val maximumCompanions: Int,
    @SerialName("supportedCompanions")
    val supportedCompanions: List<SupportedCompanionConfigurationRest>,
    @SerialName("supportedOneTimeCompanions")
    val supportedOneTimeCompanions: List<SupportedOneTimeCompanionConfigurationRest>,
    @SerialName("customValidations")
    val customValidations: List<String>,
)
