/*
 * Wraps a payment profile's identifier, read as a string through value().
 */
package com.zalririx.sdk.api.domains.user.payment

interface PaymentProfileId {
    fun value(): String
}
