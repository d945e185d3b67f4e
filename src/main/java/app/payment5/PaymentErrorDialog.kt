package app.payment5

import androidx.annotation.StringRes
import text.MessageText
import text.Resource

/**
 * A dialog over a payment screen: a title, a message and what its button does. The screen's host
 * shows it as its transaction state.
 */
open class PaymentErrorDialog(
    @StringRes val title: Int,
    message: MessageText,
    val buttonAction: () -> Unit,
) : TransactionState(title, message) {
    constructor(@StringRes title: Int, @StringRes message: Int, buttonAction: () -> Unit) :
        this(title, Resource(message), buttonAction)
}
