/*
 * Holds another payment provider's settings for kotlinx.serialization, presented as
 * DatatransPaymentProvider. It keeps two separate payment method lists, and both are decoded by
 * PaymentMethodTypeListSerializer.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.DatatransPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.internal.PaymentMethodTypeListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "datatrans" is the polymorphic type name, and merchantId is non-null here. The JSON key
 * "checkinPaymentMethodTypes" uses a lowercase i, so renaming the key or the property breaks the
 * mapping.
 */
@Serializable
@SerialName("datatrans")
internal data class DatatransPaymentProviderRest(
    @SerialName("merchantId")
    override val merchantId: String,
    @SerialName("currency")
    override val currency: String,
    @SerialName("paymentMethodTypes")
    @Serializable(with = PaymentMethodTypeListSerializer::class)
    override val paymentMethodTypes: List<PaymentMethodType>,
    @SerialName("checkinPaymentMethodTypes")
    @Serializable(with = PaymentMethodTypeListSerializer::class)
    override val checkInPaymentMethodTypes: List<PaymentMethodType>,
) : DatatransPaymentProvider
