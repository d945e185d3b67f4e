package app.payment2

import dcc.DccCardAlias
import java.util.Locale

/**
 * The currency-conversion (DCC) offer for the card in the form: the converted amount and currency,
 * rate and markup, whether it is needed, and whether the user accepted it.
 */
class PaymentState {
    var currencyCode: String = ""
    var formattedAmount: String = ""
    var amount: Long = -1L
    var exchangeRate: String = ""
    var markup: String = ""
    var dccStatus: FormStatus = FormStatus.NOT_NEEDED
    var isAccepted: Boolean = false

    /**
     * Takes the backend's offer: an offer with both currency and amount makes the conversion
     * NEEDED; otherwise it is NOT_NEEDED and the fields are cleared. The user's earlier choice is
     * dropped.
     */
    fun update(result: DccCardAlias) {
        val currency = result.currency
        val amount = result.amount
        if (currency != null && amount != null) {
            currencyCode = currency
            this.amount = amount
            formattedAmount = String.format(Locale.ROOT, "%d.%02d", amount / 100, amount % 100)
            exchangeRate = result.exchangeRate ?: ""
            markup = result.markup ?: ""
            dccStatus = FormStatus.NEEDED
        } else {
            currencyCode = ""
            this.amount = -1L
            formattedAmount = ""
            exchangeRate = ""
            markup = ""
            dccStatus = FormStatus.NOT_NEEDED
        }
        isAccepted = false
    }

    /** The card form reads the DCC status under this name. */
    val formStatus: FormStatus get() = dccStatus
}
