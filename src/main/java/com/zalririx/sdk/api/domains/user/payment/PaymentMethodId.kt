/*
 * Wraps a payment method's identifier, read as a string through value().
 */
package com.zalririx.sdk.api.domains.user.payment

interface PaymentMethodId {
    fun value(): String
}
