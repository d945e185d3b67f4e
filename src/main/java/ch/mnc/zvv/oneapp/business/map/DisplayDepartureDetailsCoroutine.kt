/*
 * Waits for the map to load, then shows line details for this departure at the view model's
 * current stop; departureStop must be set by then, or the !! throws.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.helpers.DepartureWithStop

suspend fun MapActivity.displayDepartureDetailsCoroutine(element: DepartureElement) {
    loadMapJob.join()
    val stop = mapViewModel.departureStop.value!!
    val departure = DepartureWithStop(element, stop)
    displayLineDetails(departure)
}
