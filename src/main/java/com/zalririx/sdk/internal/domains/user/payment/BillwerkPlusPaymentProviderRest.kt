/*
 * Holds the settings of one payment provider as read from JSON through kotlinx.serialization,
 * exposed to callers through the BillwerkPlusPaymentProvider interface; the payment method list is
 * decoded by PaymentMethodTypeListSerializer rather than the default list serializer.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.BillwerkPlusPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.internal.PaymentMethodTypeListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level name "billwerkPlus" is the type name matched when this is decoded
 * polymorphically; merchantId may be null here, while currency and countryCode may not.
 */
@Serializable
@SerialName("billwerkPlus")
internal data class BillwerkPlusPaymentProviderRest(
    @SerialName("merchantId")
    override val merchantId: String?,
    @SerialName("currency")
    override val currency: String,
    @SerialName("paymentMethodTypes")
    @Serializable(with = PaymentMethodTypeListSerializer::class)
    override val paymentMethodTypes: List<PaymentMethodType>,
    @SerialName("countryCode")
    override val countryCode: String,
) : BillwerkPlusPaymentProvider
