/*
 * Carries the merchant's DCC settings and answers whether a given payment method can use DCC.
 * Equality and hashing cover all three fields.
 */
package app.payment2

import ch.datatrans.payment.paymentmethods.PaymentMethodType

class CreditCardDccData(
    val enabledPaymentMethods: List<String>,
    val merchantId: String?,
    val hasDcc: Boolean,
) {
    fun supportsPaymentMethod(paymentMethodType: PaymentMethodType?): Boolean {
        // True only when all three hold. A null type, an identifier not in the list, or hasDcc
        // false each give false.
        return  paymentMethodType != null && enabledPaymentMethods.contains(paymentMethodType.identifier) && hasDcc
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditCardDccData) return false

        if (merchantId != other.merchantId) return false
        if (enabledPaymentMethods != other.enabledPaymentMethods) return false
        if (hasDcc != other.hasDcc) return false

        return true
    }

    override fun hashCode(): Int {
        // A null merchantId hashes to 0 through Kotlin's nullable hashCode, so no exception is
        // thrown here.
        var result = merchantId.hashCode()
        result = 31 * result + enabledPaymentMethods.hashCode()
        result = 31 * result + if (hasDcc) 1 else 0
        return result
    }

    override fun toString(): String {
        return "CreditCardDCCData(merchantId=$merchantId, enabledPaymentMethods=$enabledPaymentMethods, hasDCC=$hasDcc)"
    }
}
