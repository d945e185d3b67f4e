package ch.mnc.zvv.oneapp.business.map

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import app.databinding.ActivityMapBinding
import kotlinx.coroutines.launch

/**
 * Loads the journey detail of a departure, draws its route when polyline
 * coordinates are present and shows the detail on the map.
 */
suspend fun MapActivity.fetchJourneyDetail(
    departure: DepartureElement,
    b: ActivityMapBinding
) {
    // If this call throws, nothing is drawn and no detail is shown.
    val detail = hafasRepository.getJourneyDetail(departure.journeyDetailRef)
    if (!detail.polylineCoords.isNullOrEmpty()) {
        // Drawing runs in its own job on the main context (the map takes calls on it only), so the detail below is shown without
        // waiting for it. The job is cancelled with the activity's lifecycle.
        lifecycleScope.launch(CoroutineHelpers.getMainContext()) {
            drawRoute(
                path      = detail.polylineCoords ?: emptyList(),
                routeLabels = detail.stops,
                routeColor = departure.transportLineBackground
            )
        }
    }

    showJourneyDetail(
        journeyDetailResponse = detail,
        b = b,
        mapFragmentContainerId = b.fragmentContainer.id,
        departureElement = departure
    )
}
