/*
 * Runs the listener's trip fetch, and only while the listener reports offline calls
 * refreshFirstItem on the RecyclerView inside the IO context.
 */
package ch.mnc.zvv.oneapp.business.timetable

import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import kotlinx.coroutines.withContext

class ScrollToFirstItemJob(
    private val recyclerView: RecyclerView,
    private val adapter: TripsAdapter,
) {
    suspend fun execute() {
        adapter.listener.fetchTrips()

        if (adapter.listener.isOffline()) {
            withContext(CoroutineHelpers.getIoContext()) {
                refreshFirstItem(recyclerView)
            }
        }
    }
}
