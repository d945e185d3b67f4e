/*
 * Wraps an app name that the of factory checks is non-blank.
 */
package com.zalririx.sdk.internal.domains

data class AppName private constructor(val value: String) {
    companion object {
        fun of(appName: String): AppName {
            // Blank input such as "  " throws IllegalArgumentException.
            require(appName.isNotBlank()) { "Argument should not be empty" }
            return AppName(appName)
        }
    }
}
