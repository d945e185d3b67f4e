package app.paymentselection

import text.MessageText

/**
 * A payment method entry with its name, logo and content description
 */
internal class PaymentMethodItem(
    val name: MessageText,
    val logo: Int,
    val contentDescription: String?,
    action: () -> Unit,
) : ActionItem(action)
