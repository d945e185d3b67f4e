/*
 * Wraps a billing account name string, and the factory rejects blank values before building the
 * internal BillingAccountNameRest.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.domains.user.payment.BillingAccountNameRest

interface BillingAccountName {

    fun value(): String

    companion object {

        @JvmStatic
        fun create(value: String): BillingAccountName {
            // Inputs such as "" or "   " fail here with IllegalArgumentException.
            require(value.isNotBlank()) {
                "Argument should not be empty"
            }
            return BillingAccountNameRest(value)
        }
    }
}
