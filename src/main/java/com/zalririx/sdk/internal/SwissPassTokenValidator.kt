package com.zalririx.sdk.internal

internal object SwissPassTokenValidator {
    /** Throws IllegalArgumentException for a blank token. */
    fun validate(value: String) {
        require(value.isNotBlank()) { "swissPassToken must not be blank" }
    }
}
