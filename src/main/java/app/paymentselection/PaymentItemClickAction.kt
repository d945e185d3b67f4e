/*
 * Runs the ActionItem action at the payment row holder's adapter position, read at click time.
 */
package app.paymentselection

import app.paymentselection.ActionItem

class PaymentItemClickAction(
    val adapter: PaymentMethodAdapter,
    val viewHolder: PaymentMethodViewHolder
) : () -> Unit {
    override fun invoke() {
        (adapter.items.get(viewHolder.getAdapterPosition()) as ActionItem).action.invoke()
    }
}
