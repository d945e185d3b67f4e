package app.payment2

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

    /** The card form reads the DCC status under this name. */
    val formStatus: FormStatus get() = dccStatus
}
