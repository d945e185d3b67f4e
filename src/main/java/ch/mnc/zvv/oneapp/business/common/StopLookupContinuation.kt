/*
 * Resolves a chosen stop with a single location lookup, records which stop was used, and reports
 * the outcome on the main thread. An empty result hands off to a new stop search instead. A found
 * coordinate location replaces the given stop before it is recorded. An exception still records
 * the original stop and reports failure, and the loading flag is cleared on every path.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.api.hafas.LocationType
import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.api.hafas.stopFromCoordLocation
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StopListViewModel.lookupStop(
    activity: BaseActivity,
    stop: Stop,
    onSearchDone: (Any?) -> Unit
) {
    try {
        try {
            // Asks for at most one result; the stop's hafasId is sent only when the stop is
            // refinable.
            val locationResponse = hafasRepository.getLocations(
                stop.name,
                1,
                if (stop.isRefinable) stop.hafasId else null,
                LocationType.AP
            )
            val elements = locationResponse.elements
            // Only an empty list starts a new search; a null list falls through and the original
            // stop is recorded.
            if (elements != null && elements.isEmpty()) {
                withContext(Dispatchers.Main) { stopSearchCoroutine(activity, this@lookupStop, stop, onSearchDone) }
                // Returning here still runs the outer finally, so the loading flag is cleared.
                return
            }
            val coordLoc = locationResponse.elements?.firstOrNull()?.coordLocation
            if (coordLoc != null) {
                // register the stop found by the lookup instead of the searched one
                val refinedStop = stopFromCoordLocation(
                    coordLoc,
                    searchIds.contains(coordLoc.searchId),
                    coordLoc.refinable
                )
                getUsedPlaceRepository().registerStopUsage(refinedStop, false)
            } else {
                getUsedPlaceRepository().registerStopUsage(stop, false)
            }
            withContext(Dispatchers.Main) { searchSucceededCoroutine(onSearchDone) }
        } catch (ex: Exception) {
            val error = Service.getError(ex)
            error.toString()
            // Recording the original stop on failure keeps its use counted even when the lookup
            // fails.
            getUsedPlaceRepository().registerStopUsage(stop, false)
            withContext(Dispatchers.Main) { searchFailedCoroutine(onSearchDone) }
        }
    } finally {
        withContext(Dispatchers.Main) { clearLoadingFlagCoroutine(this@lookupStop) }
    }
}
