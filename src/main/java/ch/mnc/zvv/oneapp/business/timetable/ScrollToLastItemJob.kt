/*
 * Hides the hafas sections of the adapter's last row, but only when that row's view holder is
 * currently found; otherwise nothing happens.
 */
package ch.mnc.zvv.oneapp.business.timetable

import androidx.recyclerview.widget.RecyclerView

class ScrollToLastItemJob(
    private val recyclerView: RecyclerView,
    private val adapter: TripsAdapter,
) {
    fun execute() {
        val holder = recyclerView.findViewHolderForAdapterPosition(adapter.itemCount - 1)
        if (holder != null) {
            // The cast relies on TripsAdapter.onCreateViewHolder creating HafasTripViewHolder for
            // every position.
            val hafasTripViewHolder = holder as HafasTripViewHolder
            hafasTripViewHolder.hideHafasSections()
        }
    }
}
