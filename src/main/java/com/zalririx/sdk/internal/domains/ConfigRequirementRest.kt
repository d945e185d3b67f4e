/*
 * Wire values for how strictly a configuration field is requested: required, optional or
 * notAvailable.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ConfigRequirementRest {
    @SerialName("required")
    REQUIRED,

    @SerialName("optional")
    OPTIONAL,

    @SerialName("notAvailable")
    NOT_AVAILABLE
}
