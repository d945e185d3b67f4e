package app.payment2

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import dcc.DccCardAlias

/**
 * A currency-conversion (DCC) lookup for the card in the form: the merchant's DCC data, how the
 * card was given, its type and either the saved card's alias or the typed card number. The offer
 * goes to [onResult], a failure to [onFailure], each with [kind].
 */
class PaymentRequest(
    val dccData: CreditCardDccData,
    val kind: PaymentMethodKind,
    val paymentMethodType: PaymentMethodType,
    val alias: String?,
    val cardNumber: String?,
    val onFailure: (Exception, PaymentMethodKind) -> Unit,
    val onResult: (DccCardAlias, PaymentMethodKind) -> Unit,
)
