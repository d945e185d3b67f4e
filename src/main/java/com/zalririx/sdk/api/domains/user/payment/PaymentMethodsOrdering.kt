/*
 * Holds payment method ids in the order that the list gives.
 */
package com.zalririx.sdk.api.domains.user.payment

data class PaymentMethodsOrdering constructor(
    val ordering: List<PaymentMethodId>
)
