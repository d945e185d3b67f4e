/*
 * Maps the three daily receipt requirement values in JSON, available, fixedEnabled and
 * fixedDisabled, onto enum constants.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class DailyReceiptConfigRequirementRest {
    @SerialName("available")
    AVAILABLE,
    @SerialName("fixedEnabled")
    FIXED_ENABLED,
    @SerialName("fixedDisabled")
    FIXED_DISABLED,
}
