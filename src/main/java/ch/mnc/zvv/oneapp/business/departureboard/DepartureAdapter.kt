/*
 * Feeds a list of departures to a RecyclerView. The first and last positions get view type 1 and
 * the rest view type 0, but binding looks only at each item's class. A DepartureElement row shows
 * its departure and a day header when its date differs from the row before. Any other item is a
 * placeholder that can show a loading spinner. Each departure row takes its view model from the
 * listener's rows at position - 1, so rows must run one behind departures. Attaching the adapter
 * also adds a BoardScrollListener.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryObserver
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.Stop

class DepartureAdapter(
        val showTimeLabels: Boolean,
        val departureListener: DepartureBoardFragment,
        val stop: Stop) : RecyclerView.Adapter<DepartureViewHolder>() {

    /**
     * The list is held through CicoHistoryObserver, which receives this adapter; departures reads
     * it back with an unchecked cast, so items must hold a List before any count or bind.
     */
    var items: Any? by CicoHistoryObserver(this)
    @Suppress("UNCHECKED_CAST")
    val departures: List<Any> get() = items as List<Any>

    /**
     * A constant true; the bind step below narrows it per call.
     */
    val canLoadMore = true

    override fun getItemCount(): Int = departures.size

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 || position == departures.lastIndex) {
            1
        } else {
            0
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The RecyclerView must use a LinearLayoutManager, or this cast fails.
        recyclerView.addOnScrollListener(BoardScrollListener(recyclerView.layoutManager as LinearLayoutManager, this, 0))
    }

    override fun onBindViewHolder(holder: DepartureViewHolder, position: Int) {
        val item = departures[position]
        // Position 1 gets no previous, so the first departure never shows a day header; from
        // position 2 on, the row before must be a DepartureElement for the cast to pass.
        val previous = if (position > 1) departures[position - 1] as DepartureElement else null
        when (item) {
            is DepartureElement -> {
                with((holder.itemView as DepartureItemView).binding) {
                    if (this != null) {
                        viewForeground.visibility = View.VISIBLE
                        progressContainer.visibility = View.GONE
                        separator.let { divider ->
                            when {
                                // A new day starts with this departure
                                (previous != null && previous.date != item.date) -> {
                                    daySeparator.visibility = View.VISIBLE
                                    // Stays empty when the departure has no dateTime.
                                    daySeparator.text = item.dateTime?.let { DateUtils2.formatLocalizedDateLong(it) }
                                    // The thin divider is hidden so that only the day header
                                    // separates the two days.
                                    divider.visibility = View.INVISIBLE
                                }
                                else -> {
                                    daySeparator.visibility = View.GONE
                                    divider.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                                }
                            }
                        }
                        // Position 1 reads rows[0]. The !! throws if rows has no value yet.
                        viewModel = departureListener.viewModel.rows.value!![position - 1]
                    }
                }
            }
            else -> {
                // Needs more than two entries, so a list holding only the two end placeholders
                // never shows a spinner.
                val canLoadMore = this.canLoadMore && departures.size > 2
                with((holder.itemView as DepartureItemView).binding) {
                    if (this != null) {
                        viewForeground.visibility = View.GONE
                        // Only placeholders after position 0, which in practice is the trailing
                        // one, can show the spinner.
                        progressContainer.visibility = if (position != 0 && canLoadMore) View.VISIBLE else View.GONE
                        progressSeparator.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                        daySeparator.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepartureViewHolder {
        // viewType is ignored; every holder wraps a new DepartureItemView.
        return DepartureViewHolder(DepartureItemView(parent.context))
    }
}
