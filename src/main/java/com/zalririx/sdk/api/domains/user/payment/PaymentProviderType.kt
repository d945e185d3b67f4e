/*
 * Lists the payment provider types, and PaymentProviderTypeSerializer is set as the serializer for
 * this enum.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.PaymentProviderTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = PaymentProviderTypeSerializer::class)
enum class PaymentProviderType {
    @SerialName("adyen")
    ADYEN,

    @SerialName("datatrans")
    DATATRANS,

    @SerialName("mobilePay")
    MOBILEPAY,

    @SerialName("billwerkPlus")
    BILLWERK_PLUS,

    UNKNOWN
    ;
}
