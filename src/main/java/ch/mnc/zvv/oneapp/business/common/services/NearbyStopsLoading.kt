package ch.mnc.zvv.oneapp.business.common.services

import android.location.Location
import ch.mnc.zvv.oneapp.api.hafas.LocationResponse
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation
import ch.mnc.zvv.oneapp.business.common.StopListViewModel
import timber.log.Timber

/** Loads the stops near [location] into [viewModel] (see [onStopsLoaded]). */
internal suspend fun LocationService.loadStops(viewModel: StopListViewModel, location: Location) = viewModel.loadNearbyStops(location)

/**
 * Puts the nearby stops of [response] into [viewModel]'s list, each with its distance in metres
 * from [location], nearest first. A failed request ([response] null) gives an empty list.
 */
internal fun LocationService.onStopsLoaded(response: LocationResponse?, duration: Long?, viewModel: StopListViewModel, location: Location) {
    val stops = response?.elements.orEmpty().mapNotNull { element ->
        element.stopLocation?.let { stopFromStopLocation(it, viewModel.searchIds.contains(it.extId)) }
    }.onEach { stop ->
        val result = FloatArray(1)
        Location.distanceBetween(location.latitude, location.longitude, stop.latitude, stop.longitude, result)
        stop.distance = result[0].toInt()
    }.sortedBy { it.distance }
    Timber.d("nearby stops: ${stops.size} in $duration ms")
    viewModel.stops.value = stops
    viewModel.busy.value = false
}
