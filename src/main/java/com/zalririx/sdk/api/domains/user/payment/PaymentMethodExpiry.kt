/*
 * Card expiry as a month and a year, both plain Ints.
 */
package com.zalririx.sdk.api.domains.user.payment

interface PaymentMethodExpiry {
    val month: Int
    val year: Int
}
