/*
 * Maps one EasyPay payment method to and from JSON with kotlinx.serialization; the decoded object
 * itself implements EasyPayPaymentMethod.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.EasyPayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic JSON, the serial name easyPay marks this subclass; createdAt goes through
 * InstantSerializer2, and as a data class two instances are equal when all five fields match.
 */
@Serializable
@SerialName("easyPay")
internal data class EasyPayPaymentMethodRest(
    @SerialName("id") override val id: PaymentMethodIdRest,
    @SerialName("displayName") override val displayName: String,
    @SerialName("createdAt") @Serializable(with = InstantSerializer2::class) override val createdAt: Instant,
    @SerialName("status") override val status: PaymentMethodStatus,
    @SerialName("paymentProviderType") override val paymentProviderType: PaymentProviderType,
) : EasyPayPaymentMethod
