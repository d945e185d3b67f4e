/*
 * Holds a PayPal payment method as a kotlinx.serialization data class that implements the public
 * PayPalPaymentMethod interface. The file-level UseSerializers makes PaymentProviderTypeSerializer
 * handle the PaymentProviderType property, while createdAt is read and written by
 * InstantSerializer2.
 */
@file:UseSerializers(PaymentProviderTypeSerializer::class)

package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.PayPalPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import com.zalririx.sdk.internal.PaymentProviderTypeSerializer
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * When this type is encoded or decoded polymorphically, "payPal" is its type discriminator value.
 * The nullable paypalCommunityId lets a method carry no community id.
 */
@Serializable
@SerialName("payPal")
internal data class PayPalPaymentMethodRest(
    @SerialName("id") override val id: PaymentMethodIdRest,
    @SerialName("displayName") override val displayName: String,
    @SerialName("createdAt")
    @Serializable(with = InstantSerializer2::class) override val createdAt: Instant,
    @SerialName("status") override val status: PaymentMethodStatus,
    @SerialName("paypalCommunityId") override val paypalCommunityId: CommunityIdRest?,
    @SerialName("paymentProviderType")
    override val paymentProviderType: PaymentProviderType
) : PayPalPaymentMethod
