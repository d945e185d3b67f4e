/*
 * Loads the trip and keeps the bounds it returns as _visibleRegion. It then launches
 * loadTripMarkers for the trip on the main dispatcher without waiting for it.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun MapActivity.loadTripBoundsContinuation(trip: TripResponse.Trip) {
    val newBounds = loadTrip(trip)
    _visibleRegion = newBounds
    lifecycleScope.launch(Dispatchers.Main) {
        loadTripMarkers(trip)
    }
}
