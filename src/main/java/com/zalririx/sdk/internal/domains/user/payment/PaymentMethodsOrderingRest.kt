/*
 * Serializes a payment method ordering as an object whose "ordering" field holds the method ids in
 * list order.
 */
package com.zalririx.sdk.internal.domains.user.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentMethodsOrderingRest(
    @SerialName("ordering")
    val ordering: List<PaymentMethodIdRest>,
)
