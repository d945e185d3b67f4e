/*
 * Models a SEPA Lastschrift payment method as a serializable data class that implements the public
 * SepaLastschriftPaymentMethod interface, with createdAt converted through InstantSerializer.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.domains.user.payment.SepaLastschriftPaymentMethod
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Polymorphic payloads must carry the type tag sepaLastschrift to decode into this class, so
 * renaming the tag would stop existing data from matching.
 */
@Serializable
@SerialName("sepaLastschrift")
internal data class SepaLastschriftPaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(with = InstantSerializer::class) override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val paymentProviderType: PaymentProviderType,
) : SepaLastschriftPaymentMethod
