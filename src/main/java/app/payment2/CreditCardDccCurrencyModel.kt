/*
 * A serializable value holding an amount and its currency, with a mutable selected flag.
 */
package app.payment2

import java.io.Serializable

class CreditCardDccCurrencyModel(val amount: Long, val currency: String) : Serializable {
    var selected: Boolean? = null

    /**
     * Equality and hashCode use only amount and currency, so two models that differ only in
     * selected are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditCardDccCurrencyModel) return false

        if (amount != other.amount) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreditCardDCCCurrencyModel(amount=$amount, currency=$currency)"
    }
}
