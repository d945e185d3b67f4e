/*
 * Wraps a number of the form xxx-xxx-xxx-x, which the init block checks for format and then for
 * modulo 97, so construction fails on any bad string.
 */
package com.zalririx.sdk.api.domains.pass.swisspass

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class CkmNumber(val value: String) {
    init {
        require(value.matches(Regex("\\d{3}-\\d{3}-\\d{3}-\\d"))) {
            "'$value' does not match the SwissPassNumber format (xxx-xxx-xxx-x)"
        }

        // The format check runs first, so the substrings and toInt calls below cannot go out of
        // range or fail to parse.
        performModulo97Validation(value)
    }

    override fun toString(): String = value

    companion object {
        /**
         * This throws IllegalArgumentException from either require in init.
         */
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun create(value: String): CkmNumber = CkmNumber(value)

        // The first eight digits modulo 97 must equal the last two digits.
        private fun performModulo97Validation(swissPassNumber: String) {
            val number = swissPassNumber.replace("-", "")
            val numberWithoutCheckDigit = number.substring(0, 8).toInt()
            // For example, 123-456-780-3 gives 12345678 and 03, and 12345678 % 97 is 3, so it
            // passes.
            val checkDigit = number.substring(8, number.length).toInt()

            require(numberWithoutCheckDigit % 97 == checkDigit) {
                "Modulo 97 validation of SwissPassNumber '$swissPassNumber' failed. "
            }
        }
    }
}
