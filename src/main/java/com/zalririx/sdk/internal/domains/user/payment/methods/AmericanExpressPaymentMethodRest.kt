/*
 * Maps the JSON form of an American Express payment method onto the public
 * AmericanExpressPaymentMethod interface using kotlinx.serialization. The file-level serializer
 * registration makes every PaymentProviderType property in this file encode and decode through
 * PaymentProviderTypeSerializer. The createdAt field is handled by InstantSerializer2 rather than
 * a default serializer.
 */
@file:UseSerializers(PaymentProviderTypeSerializer::class)

package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.AmericanExpressPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.PaymentProviderTypeSerializer
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * When decoded polymorphically, the type discriminator value "amex" selects this class. As a data
 * class, it compares equal to another instance only when all seven fields match, including expiry
 * and maskedCreditCard.
 */
@Serializable
@SerialName("amex")
internal data class AmericanExpressPaymentMethodRest(
    @SerialName("id")
    override val id: PaymentMethodIdRest,
    @SerialName("displayName")
    override val displayName: String,
    @SerialName("createdAt")
    @Serializable(with = InstantSerializer2::class)
    override val createdAt: Instant,
    @SerialName("status")
    override val status: PaymentMethodStatus,
    @SerialName("expiry")
    override val expiry: PaymentMethodExpiryRest,
    @SerialName("maskedCreditCard")
    override val maskedCreditCard: String,
    @SerialName("paymentProviderType")
    override val paymentProviderType: PaymentProviderType
) : AmericanExpressPaymentMethod
