/*
 * RecyclerView adapter that shows each entry of trips as a HafasTripView, binding trip entries in
 * full and other entries as dummy rows. With hasHeaderAndFooter set, the first and last positions
 * get view type 1, and a BoardScrollListener is added when the layout manager is a
 * TimetableLayoutManager. The listener and the two view models passed in are handed to every trip
 * view at bind time.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryObserver
import ch.mnc.zvv.oneapp.business.departureboard.BoardScrollListener
import ch.mnc.zvv.oneapp.business.home.TripSubscriptionViewModel
import ch.mnc.zvv.oneapp.business.tickets.RecentTicketsViewModel
import ch.mnc.zvv.oneapp.models.TripResponse

class TripsAdapter(
    val listener: TimetableActions,
    val savedTripViewModel: TripSubscriptionViewModel,
    val myTicketsViewModel: RecentTicketsViewModel,
    val lifecycleOwner: LifecycleOwner?,
    private val hasHeaderAndFooter: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * trips is stored by this CicoHistoryObserver, which receives the adapter, and is reached
     * through explicit getValue and setValue calls instead of a by clause.
     */
    private val tripsDelegate = CicoHistoryObserver(this)
    @Suppress("UNCHECKED_CAST")
    var trips: List<Any>
        get() = tripsDelegate.getValue(this, ::trips) as List<Any>
        set(value) = tripsDelegate.setValue(this, ::trips, value)

    override fun getItemCount(): Int {
        return trips.size
    }

    override fun getItemViewType(position: Int): Int {
        // For 5 entries with header and footer, positions 0 and 4 are type 1 and 1 to 3 are type
        // 0; a single entry is type 1.
        return if (hasHeaderAndFooter && (position == 0 || position == trips.lastIndex)) 1 else 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (hasHeaderAndFooter) {
            (recyclerView.layoutManager as? TimetableLayoutManager)?.let {
                recyclerView.addOnScrollListener(BoardScrollListener(it, this, 1))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val hafasTripViewHolder = holder as HafasTripViewHolder
        val item = trips[position]
        // The previous trip is passed only from position 2 on, so position 1 gets null; from there
        // the entry before must be a Trip or the cast throws.
        val prevItem = if (position > 1) trips[position - 1] as TripResponse.Trip else null

        item.let {
            if (it is TripResponse.Trip) {
                val trip: TripResponse.Trip = it
                (hafasTripViewHolder.itemView as HafasTripView).bindTrip(
                    trip,
                    myTicketsViewModel,
                    savedTripViewModel,
                    prevItem,
                    position,
                    listener,
                    true,
                    lifecycleOwner
                )
            } else {
                (hafasTripViewHolder.itemView as HafasTripView).setupDummy(position)
            }
        }
    }

    /**
     * Both view types get the same HafasTripView, so the type only separates their recycling
     * pools.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = HafasTripView(parent.context)
        return HafasTripViewHolder(view)
    }
}
