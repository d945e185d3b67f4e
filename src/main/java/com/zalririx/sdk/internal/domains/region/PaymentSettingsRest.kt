/*
 * Decodes the payment settings: one default PaymentProvider plus the list of providers, both
 * parsed with the serializer for PaymentProvider.
 */
package com.zalririx.sdk.internal.domains.region

import com.zalririx.sdk.api.domains.user.payment.PaymentProvider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentSettingsRest(
    @SerialName("defaultProvider")
    val defaultProvider: PaymentProvider,
    @SerialName("providers")
    val providers: List<PaymentProvider>,
)
