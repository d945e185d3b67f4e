/*
 * Runs one debounced location search for NearbyStopsViewModel and reports through the two Ref
 * holders instead of a return value. It waits, stops if cancelled, then takes the result limit,
 * boarding stop id and location type from the view model and calls getLocations. A failure stores
 * an empty response. Once the try is entered, busy is cleared on main whatever happens.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.extensions.businessService
import ch.mnc.zvv.oneapp.api.hafas.LocationResponse
import ch.mnc.zvv.oneapp.api.hafas.LocationType
import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.models.MAX_SEARCH_STOP
import ch.mnc.zvv.oneapp.models.MAX_SEARCH_STOP_NOT_REFINED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Does a debounced location search against the HAFAS backend.
 */
internal suspend fun CoroutineScope.searchLocations(
    vm: NearbyStopsViewModel,
    search: String,
    duration: Ref.ObjectRef<Long>,
    locationResponse: Ref.ObjectRef<LocationResponse>,
) {
    // Debounce typed inputs.
    delay(150)

    // Continue only if the coroutine was not cancelled meanwhile.
    if (!isActive) return

    try {
        val startTime = System.currentTimeMillis()

        val hafas = vm.hafasRepository
        // Without an initial stop the result is limited to 25 elements.
        val maxStops = if (vm.initialStop == null) MAX_SEARCH_STOP_NOT_REFINED else MAX_SEARCH_STOP
        // Null when there is no initial stop.
        val idOfBoardingStop = vm.initialStop?.hafasId

        // Must stay in step with the same mapping in NearbyStopsViewModel.isFavorite.
        val type = when(vm.request) {
            StopRequestType.ZVV_ORIGIN_REQUEST,
            StopRequestType.OTHER_ORIGIN_REQUEST,
            StopRequestType.ZVV_TRANSFER_REQUEST,
            StopRequestType.OTHER_ORIGIN_REQUEST_FAVORITES,
            StopRequestType.ORIGIN_REQUEST_FARE_ESTIMATION_SELECTION,
            StopRequestType.ORIGIN_REQUEST_FREE_TICKET_SELECTION,
            StopRequestType.ZVV_ORIGIN_REQUEST_LINE_DETAIL,
            StopRequestType.ORIGIN_REQUEST_DISRUPTION,
            StopRequestType.ZVV_ORIGIN_REQUEST_DASHBOARD,
            StopRequestType.ORIGIN_REQUEST_TRIP_DETAIL,
            StopRequestType.ORIGIN_REQUEST_NOTICE,
            StopRequestType.OTHER_CMD_ORIGIN_REQUEST -> LocationType.S

            else -> LocationType.ALL
        }

        locationResponse.element = hafas.getLocations(search, maxStops, idOfBoardingStop, type)
        // Set only on success; it stays unset after an error.
        duration.element = System.currentTimeMillis() - startTime
    } catch (error: Exception) {
        Service.getError(error)
        // An empty response lets the caller return an empty list rather than null.
        locationResponse.element = LocationResponse(emptyList())
    } finally {
        // NonCancellable lets the busy reset run even after the coroutine has been cancelled.
        // Without it, withContext would throw at once and busy would stay true.
        withContext(NonCancellable + businessService.main) {
            vm.busy.value = false
        }
    }
}
