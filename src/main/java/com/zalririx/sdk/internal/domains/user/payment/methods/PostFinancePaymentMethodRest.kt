/*
 * Maps a PostFinance payment method between JSON and the SDK with kotlinx.serialization, and
 * implements PostFinancePaymentMethod so API callers can use it directly.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.domains.user.payment.PostFinancePaymentMethod
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When this class is serialized polymorphically, "postFinance" is its type discriminator value;
 * createdAt is encoded and decoded through InstantSerializer2.
 */
@Serializable
@SerialName("postFinance")
internal data class PostFinancePaymentMethodRest(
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
    override val paymentProviderType: PaymentProviderType
) : PostFinancePaymentMethod
