/*
 * Decodes and encodes one Google Pay payment method with kotlinx.serialization, and the resulting
 * object itself implements GooglePayPaymentMethod. Each JSON key is named explicitly, and
 * createdAt passes through InstantSerializer2 instead of the default handling for Instant.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.GooglePayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name googlePay identifies this class when it is written or read polymorphically; as a
 * plain class, two instances with equal fields are still not equal.
 */
@Serializable
@SerialName("googlePay")
internal class GooglePayPaymentMethodRest(
    @SerialName("id") override val id: PaymentMethodIdRest,
    @SerialName("displayName") override val displayName: String,
    @SerialName("createdAt") @Serializable(with = InstantSerializer2::class) override val createdAt: Instant,
    @SerialName("status") override val status: PaymentMethodStatus,
    @SerialName("paymentProviderType") override val paymentProviderType: PaymentProviderType,
) : GooglePayPaymentMethod
