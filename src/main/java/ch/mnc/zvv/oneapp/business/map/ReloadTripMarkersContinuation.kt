/*
 * Resets the map for a trip. After loadMapJob finishes, it clears every map object, reapplies
 * MapSetup, empties and reclusters the cluster manager, and then loads the trip bounds on a
 * background coroutine without waiting.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.extensions.backgroundContext
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.launch
import maps.MapSetup

internal suspend fun MapActivity.reloadTripMarkersContinuation(trip: TripResponse.Trip) {
    loadMapJob.join()
    googleMap.clear()

    MapSetup.configure(googleMap)

    clusterManager.clearItems()
    clusterManager.cluster()

    lifecycleScope.launch(backgroundContext()) {
        loadTripBoundsContinuation(trip)
    }
}
