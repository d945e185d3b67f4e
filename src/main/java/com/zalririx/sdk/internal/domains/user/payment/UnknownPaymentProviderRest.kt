/*
 * Holds a payment provider of no recognized kind, read from serialized data and exposed through
 * the public UnknownPaymentProvider interface.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.api.domains.user.payment.UnknownPaymentProvider
import com.zalririx.sdk.internal.PaymentMethodTypeListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the input omits currency, it becomes an empty string; if it omits paymentMethodTypes, that
 * becomes an empty list; PaymentMethodTypeListSerializer decodes that list.
 */
@Serializable
internal class UnknownPaymentProviderRest(
    @SerialName("merchantId")
    override val merchantId: String?,
    @SerialName("currency")
    override val currency: String = "",
    @SerialName("paymentMethodTypes")
    @Serializable(with = PaymentMethodTypeListSerializer::class)
    override val paymentMethodTypes: List<PaymentMethodType> = listOf(),
) : UnknownPaymentProvider
