package app.paymentselection

import androidx.recyclerview.widget.LinearLayoutManager

/** Whether the recycler view has items below the last completely visible one */
internal class HasHiddenItemsCheck(
    private val owner: PaymentMethodSelectionFragment,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val lm = owner.recyclerView.layoutManager as LinearLayoutManager
        val adapter = owner.recyclerView.adapter
        val lastCompleteVisisbleIndex = lm.findLastCompletelyVisibleItemPosition()

        // False without an adapter. With no fully visible item the position is -1, so five items
        // give -1 < 4, true.
        return adapter != null && lastCompleteVisisbleIndex < adapter.itemCount - 1
    }
}
