package app.paymentselection

/**
 * The native Google Pay row of the payment method list; tapping its button runs [action].
 */
internal class GooglePayItem(action: () -> Unit) : ActionItem(action)
