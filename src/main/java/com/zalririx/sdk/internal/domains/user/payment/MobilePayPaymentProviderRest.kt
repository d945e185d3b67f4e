/*
 * Maps a MobilePay payment provider between its serialized form and the public
 * MobilePayPaymentProvider interface, through data-class properties that override that interface's
 * members directly.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.MobilePayPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.internal.PaymentMethodTypeListSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * In polymorphic serialization this class is identified by the serial name "mobilePay"; merchantId
 * may be null.
 */
@Serializable
@SerialName("mobilePay")
internal data class MobilePayPaymentProviderRest(
    override val merchantId: String?,
    override val currency: String,
    @Serializable(with = PaymentMethodTypeListSerializer::class)
    override val paymentMethodTypes: List<PaymentMethodType>,
    override val countryCode: String,
) : MobilePayPaymentProvider
