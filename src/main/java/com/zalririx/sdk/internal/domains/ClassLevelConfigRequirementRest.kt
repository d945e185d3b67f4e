/*
 * Enum decoded from JSON by its camelCase serial names, so "fixedFirst" maps to FIXED_FIRST, not
 * the constant name.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ClassLevelConfigRequirementRest {
    @SerialName("available") AVAILABLE,

    @SerialName("fixedFirst") FIXED_FIRST,

    @SerialName("fixedSecond") FIXED_SECOND
}
