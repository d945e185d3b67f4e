package app.payment5

import androidx.annotation.StringRes
import text.MessageText
import text.Resource

/**
 * A dialog over a payment screen: a title, a message and what its button does.
 */
open class PaymentErrorDialog(
    @StringRes val title: Int,
    val message: MessageText,
    val buttonAction: () -> Unit,
) {
    constructor(@StringRes title: Int, @StringRes message: Int, buttonAction: () -> Unit) :
        this(title, Resource(message), buttonAction)
}
