/*
 * Runs the listener's timetable fetch, and only if a search is then active switches to the main
 * context to hide sections on the last visible trip row.
 */
package ch.mnc.zvv.oneapp.business.timetable

import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import kotlinx.coroutines.withContext

class ScrollAppendedTripsJob(
    private val recyclerView: RecyclerView,
    private val adapter: TripsAdapter,
) {
    suspend fun execute() {
        adapter.listener.fetchTimetable()
        if (adapter.listener.isSearchActive()) {
            // The job touches view holders, which must happen on the main thread, and it runs only
            // after fetchTimetable has returned.
            withContext(CoroutineHelpers.getMainContext()) {
                ScrollToLastItemJob(recyclerView, adapter).execute()
            }
        }
    }
}
