/*
 * Holds a Klarna pay-now payment method from the REST layer behind the public KlarnaPaymentMethod
 * interface, with PaymentProviderType decoded file-wide by PaymentProviderTypeSerializer and
 * createdAt by InstantSerializer2.
 */
@file:UseSerializers(PaymentProviderTypeSerializer::class)

package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.KlarnaPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.PaymentProviderTypeSerializer
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * Tagged "klarnaPayNow" in polymorphic JSON, it carries no expiry or masked card, and as a plain
 * class it compares by reference rather than by field values.
 */
@Serializable
@SerialName("klarnaPayNow")
internal class KlarnaPaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(InstantSerializer2::class)
    override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val paymentProviderType: PaymentProviderType
) : KlarnaPaymentMethod
