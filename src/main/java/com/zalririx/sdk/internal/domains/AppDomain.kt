package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName

/**
 * Represents an app domain.
 *
 * @property value: The app domain.
 */
data class AppDomain private constructor(
    @SerialName("appDomain") val value: String
) {
    /**
     * JvmStatic lets Java call AppDomain.of directly; unlike AppName, no blank check.
     */
    companion object {
        @JvmStatic
        fun of(appDomain: String) = AppDomain(appDomain)
    }
}
