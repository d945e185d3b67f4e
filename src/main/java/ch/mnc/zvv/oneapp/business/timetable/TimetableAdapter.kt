package ch.mnc.zvv.oneapp.business.timetable

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.TripResponse

/**
 * The timetable's result rows: the trips of the search between a progress row on top and one at
 * the bottom. A user's scroll that reaches the bottom row asks [reload] for later trips (false), one
 * that reaches the top row for earlier ones (true: the view model's scrBack page), unless more trips are already loading. Without trips the list shows the
 * placeholder message (the view model's loading message) until the search's trips come back, also when none do.
 */
class TimetableAdapter(
    private val clickHandler: TimetableCardClickHandler,
    private val reload: (Boolean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var trips: List<TripResponse.Trip> = emptyList()
    private var loadingMore = false
    private var placeholderMessage: Int? = null

    /** A list replaces the trips; anything else (a failed save's message or null) redraws the rows. */
    fun submitItem(item: Any?) {
        if (item is List<*>) {
            trips = item.filterIsInstance<TripResponse.Trip>()
            placeholderMessage = null
        }
        notifyDataSetChanged()
    }

    /** The rows' save labels follow the saved trips. */
    fun setSavedTrips(savedTrips: Array<SavedTrip>) {
        notifyDataSetChanged()
    }

    fun setLoadingMore(loading: Boolean) {
        loadingMore = loading
    }

    fun setPlaceholderMessage(messageResId: Int?) {
        placeholderMessage = messageResId
        if (trips.isEmpty()) notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                if (dy != 0 && !loadingMore && trips.isNotEmpty() && !rv.canScrollVertically(dy)) reload(dy < 0)
            }
        })
    }

    override fun getItemCount(): Int = when {
        trips.isNotEmpty() -> trips.size + 2
        placeholderMessage != null -> 1
        else -> 0
    }

    override fun getItemViewType(position: Int): Int = when {
        trips.isEmpty() -> TYPE_MESSAGE
        position == 0 || position == trips.size + 1 -> TYPE_PROGRESS
        else -> TYPE_TRIP
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_MESSAGE) {
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}
        } else {
            HafasTripViewHolder(HafasTripView(parent.context))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_MESSAGE -> placeholderMessage?.let { (holder.itemView as TextView).setText(it) }
            TYPE_PROGRESS -> (holder.itemView as HafasTripView).setupDummy(position)
            else -> (holder.itemView as HafasTripView).bindTrip(
                trips[position - 1],
                null,
                clickHandler.subscriptionViewModel,
                trips.getOrNull(position - 2),
                position,
                clickHandler,
                true,
                clickHandler.activity
            )
        }
    }

    private companion object {
        const val TYPE_TRIP = 0
        const val TYPE_PROGRESS = 1
        const val TYPE_MESSAGE = 2
    }
}
