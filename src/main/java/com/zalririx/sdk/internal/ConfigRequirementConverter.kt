package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.internal.domains.ConfigRequirementRest

/** Maps the wire form of a requirement to the API's, constant by constant. */
internal object ConfigRequirementConverter {

    fun toDomain(rest: ConfigRequirementRest): ConfigRequirement = when (rest) {
        ConfigRequirementRest.REQUIRED -> ConfigRequirement.REQUIRED
        ConfigRequirementRest.OPTIONAL -> ConfigRequirement.OPTIONAL
        ConfigRequirementRest.NOT_AVAILABLE -> ConfigRequirement.NOT_AVAILABLE
    }
}
