/*
 * Maps the JSON fare type requirement values available, fixedFull and fixedHalf onto enum
 * constants.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class FareTypeConfigRequirementRest {
    @SerialName("available")
    AVAILABLE,
    @SerialName("fixedFull")
    FIXED_FULL,
    @SerialName("fixedHalf")
    FIXED_HALF,
}
