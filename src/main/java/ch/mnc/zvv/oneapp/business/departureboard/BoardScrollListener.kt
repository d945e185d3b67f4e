package ch.mnc.zvv.oneapp.business.departureboard

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.business.timetable.TimetableLayoutManager
import ch.mnc.zvv.oneapp.business.timetable.TripsAdapter
import ch.mnc.zvv.oneapp.extensions.appScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kind 0 expects a DepartureAdapter. Any other kind expects a TimetableLayoutManager and a
 * TripsAdapter, and the casts throw otherwise.
 */
class BoardScrollListener(private val layoutManager: LinearLayoutManager, private val target: RecyclerView.Adapter<*>, private val kind: Int) : RecyclerView.OnScrollListener() {


    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                val layoutManager = layoutManager
                val target = target as DepartureAdapter
                // Loads more departures when a scroll shows the last item fully (a layout pass
                // reports dy = 0). Position 0 is excluded, so a one-row list doesn't keep loading.
                if (dy > 0 && layoutManager.findLastCompletelyVisibleItemPosition() == target.itemCount.minus(1) && layoutManager.findLastCompletelyVisibleItemPosition() != 0) {
                    target.departureListener.apply {
                        // Skipped while the initial load is still running.
                        if (viewModel.initialLoading.value == false) {
                            // Now we reached down to the end so we load some departures
                            loadDepartures()
                        }
                    }
                }
            }
            else -> {
                val layoutManager = layoutManager as TimetableLayoutManager
                val target = target as TripsAdapter
                layoutManager.findFirstVisibleItemPosition().also {
                    if (it == 0) {
                        // onScrolled fires on every scroll step, so these launches can repeat
                        // while the edge stays visible.
                        appScope.launch { scrollToFirstItem(rv, target) }
                    }
                }
                val lastId = layoutManager.findLastVisibleItemPosition()
                // Reaching the last trip appends further trips.
                if (lastId == target.itemCount.minus(1)) {
                    appScope.launch { scrollAppendedTrips(rv, target) }
                }
            }
        }
    }
}

/**
 * The header is visible: earlier trips are loaded in front, then the list shows the first trip.
 */
private suspend fun scrollToFirstItem(rv: RecyclerView, target: TripsAdapter) {
    val countBefore = target.itemCount
    target.listener.fetchTrips()
    withContext(Dispatchers.Main) {
        if (target.itemCount > countBefore) rv.scrollToPosition(1)
    }
}

/**
 * The footer is visible: later trips are appended, then the list scrolls to the first new one.
 */
private suspend fun scrollAppendedTrips(rv: RecyclerView, target: TripsAdapter) {
    val lastBefore = target.itemCount - 1
    target.listener.fetchTimetable()
    withContext(Dispatchers.Main) {
        if (target.itemCount - 1 > lastBefore) rv.smoothScrollToPosition(lastBefore)
    }
}
