package app.paymentselection

import app.paymentselection.ActionItem as PaymentListItem

class AdapterItemClickAction(
    val adapter: PaymentMethodAdapter,
    val viewHolder: GooglePayViewHolder,
) : () -> Unit {
    /**
     * Reads the position at click time, so the action matches the row's current item.
     */
    override fun invoke() {
        ((adapter.items.get(viewHolder.getAdapterPosition()) as PaymentListItem).action as () -> Unit).invoke()
    }
}
