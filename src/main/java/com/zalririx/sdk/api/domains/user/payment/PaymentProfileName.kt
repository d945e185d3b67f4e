/*
 * Wraps a payment profile name, and its factory refuses blank strings before building
 * PaymentProfileNameRest.
 */
package com.zalririx.sdk.api.domains.user.payment

interface PaymentProfileName {

    fun value(): String

    companion object {

        @JvmStatic
        fun create(value: String): PaymentProfileName {
            // Any whitespace-only input throws IllegalArgumentException.
            require(value.isNotBlank()) {
                "Argument should not be empty"
            }
            return PaymentProfileNameRest(value)
        }
    }
}
