package app.paymentselection

/**
 * A list item that carries an action
 */
internal abstract class ActionItem(val action: () -> Unit)
