package ch.mnc.zvv.oneapp.business.timetable

import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class MapTripRefLoader(private val activity: MapTripActivity, private val ref: String) {
    /**
     * The fetch runs in the caller's context. Map setup and loading then run on the main thread.
     */
    suspend fun load() {
        val fetchedTrip = activity.fetchJourneyDetail(ref)
        activity.lifecycleScope.launch {
            val binding = activity.binding
            if (binding != null) {
                activity.addMapFragment()
                // Runs on the app bar's next pre-draw, after layout. Without a binding this is
                // skipped, but loading still proceeds.
                binding.appbar.doOnPreDraw {
                    activity.onJourneyFetched(binding, fetchedTrip)
                }
            }

            activity.loadJourneyDetail(fetchedTrip)
        }
    }
}
