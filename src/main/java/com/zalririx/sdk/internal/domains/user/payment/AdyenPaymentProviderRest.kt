/*
 * Binds an Adyen payment provider's JSON fields to the public AdyenPaymentProvider interface, and
 * each property reads a key of the same name.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.AdyenPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.internal.PaymentMethodTypeListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic JSON, "adyen" is the discriminator value that selects this class.
 */
@Serializable
@SerialName("adyen")
internal data class AdyenPaymentProviderRest(
    @SerialName("merchantId")
    override val merchantId: String,
    @SerialName("currency")
    override val currency: String,
    @Serializable(with = PaymentMethodTypeListSerializer::class)
    @SerialName("paymentMethodTypes")
    override val paymentMethodTypes: List<PaymentMethodType>,
    @SerialName("countryCode")
    override val countryCode: String,
) : AdyenPaymentProvider
