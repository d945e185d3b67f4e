/*
 * Carries a MobilePay payment method as a kotlinx.serialization data class, mapping each JSON key
 * to the matching property of the public MobilePayPaymentMethod interface it implements, with
 * createdAt read and written through InstantSerializer2.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.MobilePayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic serialization, the class serial name "mobilePay" is the type discriminator value
 * that selects this class.
 */
@Serializable
@SerialName("mobilePay")
internal data class MobilePayPaymentMethodRest(
    @SerialName("id")
    override val id: PaymentMethodIdRest,
    @SerialName("displayName")
    override val displayName: String,
    @SerialName("createdAt")
    @Serializable(with = InstantSerializer2::class)
    override val createdAt: Instant,
    @SerialName("status")
    override val status: PaymentMethodStatus,
    @SerialName("paymentProviderType")
    override val paymentProviderType: PaymentProviderType,
) : MobilePayPaymentMethod
