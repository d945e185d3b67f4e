/*
 * Deserializes an owner's payment methods through PaymentMethodListSerializer and exposes them as
 * the public OwnerInfo type.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.OwnerInfo
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.internal.PaymentMethodListSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class OwnerInfoRest(
    @Serializable(with = PaymentMethodListSerializer::class)
    val paymentMethods: List<PaymentMethod>
) : OwnerInfo {

    /**
     * Returns the stored list as it is, without a copy.
     */
    override fun paymentMethods(): List<PaymentMethod> = paymentMethods
}
