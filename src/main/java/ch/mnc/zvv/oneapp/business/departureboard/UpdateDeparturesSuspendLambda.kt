/*
 * Builds a coroutine block that clears any error message and then publishes a fetched list of
 * departures.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import kotlinx.coroutines.CoroutineScope

/*
 * Suspend lambda to update the list of departures.
 */
val updateDepartures: (DepartureBoardViewModel, List<DepartureElement>, Boolean) -> suspend CoroutineScope.() -> Unit = { viewModel, departures, more ->
    {
        viewModel.errorMessage.value = null
        // True only when this is not a load of more items.
        viewModel.clearOnRefresh = !more
        viewModel.elements.set(departures)
    }
}
