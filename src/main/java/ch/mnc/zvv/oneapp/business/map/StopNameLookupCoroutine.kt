/*
 * Looks up a single stop by name and hides the map view on the main thread, whether or not the
 * lookup succeeds. It then runs StopLocationCoroutine for the first stop found and removes the
 * stop-name extra from the intent.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.api.hafas.LocationResponse
import ch.mnc.zvv.oneapp.api.hafas.LocationType
import ch.mnc.zvv.oneapp.api.hafas.Service
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MapActivity.stopNameLookupCoroutine(stopName: String) {
    val locationResponse = try {
        hafasRepository.getLocations(stopName, 1, type = LocationType.SP)
    } catch (e: Exception) {
        Service.getError(e)
        // A failed lookup is reported and then treated as an empty result.
        LocationResponse(emptyList())
    } finally {
        withContext(Dispatchers.Main) {
            HideMapViewCoroutine(this@stopNameLookupCoroutine)()
        }
    }
    locationResponse.elements?.firstOrNull()?.stopLocation?.let { stopLocation ->
        withContext(Dispatchers.Main) {
            StopLocationCoroutine(this@stopNameLookupCoroutine, stopLocation)()
        }
    }
    intent.removeExtra("stop name")
}
