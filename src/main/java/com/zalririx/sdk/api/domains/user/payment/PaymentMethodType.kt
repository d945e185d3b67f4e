/*
 * Enumerates the supported payment method kinds. Through @SerialName each constant maps to a
 * camelCase wire name that often differs from the Kotlin constant, so matching on JSON text needs
 * these serial names.
 */
package com.zalririx.sdk.api.domains.user.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PaymentMethodType {
    @SerialName("visa")
    VISA,

    /**
     * The serial name is "masterCard", not "MASTER_CARD", so code matching on the JSON string must
     * use this form.
     */
    @SerialName("masterCard")
    MASTER_CARD,

    @SerialName("easyPay")
    EASY_PAY,

    @SerialName("postFinance")
    POST_FINANCE,

    @SerialName("amex")
    AMEX,

    /**
     * BANCONTACT goes over the wire as "bcmc", a name with no textual link to the constant.
     */
    @SerialName("bcmc")
    BANCONTACT,

    @SerialName("byjuno")
    BYJUNO,

    @SerialName("payPal")
    PAYPAL,

    @SerialName("melrivel")
    MELRIVEL,

    @SerialName("reka")
    REKA,

    @SerialName("sepaLastschrift")
    SEPA_LASTSCHRIFT,

    @SerialName("klarnaPayNow")
    KLARNA_PAY_NOW,

    @SerialName("applePay")
    APPLE_PAY,

    @SerialName("googlePay")
    GOOGLE_PAY,

    @SerialName("mobilePay")
    MOBILE_PAY,

    @SerialName("dankort")
    DANKORT,

    @SerialName("chinaUnionPay")
    CHINA_UNION_PAY,

    @SerialName("jcb")
    JCB
}
