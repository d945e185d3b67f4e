/*
 * Backs a stop picker that fills its list from favourites, from stops near a device location, or
 * from a remote text search against the HAFAS repository. A location change sets busy and hands
 * this view model and the location to LocationService.loadStops. loadNearbyStops fetches nearby
 * stops and passes the response and its timing to onStopsLoaded on the main dispatcher. Text
 * search sets busy on main, runs searchLocations on a background context to fill two Ref holders,
 * then turns the result into Stop objects. The request type decides online mode and which places
 * count as favourites.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.extensions.businessService
import android.app.Application
import android.location.Location
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.hafas.LocationResponse
import ch.mnc.zvv.oneapp.api.hafas.LocationType
import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.api.hafas.stopFromCoordLocation
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation
import ch.mnc.zvv.oneapp.business.common.StopRequestType.*
import ch.mnc.zvv.oneapp.business.common.services.LocationService
import ch.mnc.zvv.oneapp.business.common.services.loadStops
import ch.mnc.zvv.oneapp.business.common.services.onStopsLoaded
import di.lazyResolve
import ch.mnc.zvv.oneapp.extensions.backgroundContext
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.UsedPlace
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

class NearbyStopsViewModel(
    application: Application,
    val request: StopRequestType,
    val initialStop: Stop?,
) : StopListViewModel(application) {

    internal val locationService by lazyResolve<LocationService>()

    private val hintText = getApplication<Application>().getString(R.string.stop_list_search_hint)

    /**
     * True for every request type except ZVV_ORIGIN_REQUEST and HOME_REQUEST, so
     * OTHER_ORIGIN_REQUEST counts here too; isOnline returns this value.
     */
    private val isDestinationRequest = !mutableListOf(ZVV_ORIGIN_REQUEST, HOME_REQUEST).contains(request)

    override val isLocationEnabled = true

    init {
        // Prefills the search query with the given stop's name.
        if (initialStop != null) {
            query.set(initialStop.name)
        }
    }

    override fun isOnline(): Boolean
        = isDestinationRequest

    override fun isFavorite(place: UsedPlace): Boolean {
        val id = place.stop.hafasId

        // Must match the mapping in searchLocations: ZVV_TRANSFER_REQUEST gives S, while
        // HOME_REQUEST and any type not listed fall to ALL.
        val type = when (request) {
            ZVV_ORIGIN_REQUEST,
            OTHER_ORIGIN_REQUEST,
            ZVV_TRANSFER_REQUEST,
            OTHER_ORIGIN_REQUEST_FAVORITES,
            ORIGIN_REQUEST_FARE_ESTIMATION_SELECTION,
            ORIGIN_REQUEST_FREE_TICKET_SELECTION,
            ZVV_ORIGIN_REQUEST_LINE_DETAIL,
            ORIGIN_REQUEST_DISRUPTION,
            ZVV_ORIGIN_REQUEST_DASHBOARD,
            ORIGIN_REQUEST_TRIP_DETAIL,
            ORIGIN_REQUEST_NOTICE,
            OTHER_CMD_ORIGIN_REQUEST -> LocationType.S

            else -> LocationType.ALL
        }

        // For S-type requests, a place is a favourite only if it has a hafasId and that id is numeric
        // (a station). Other request types always count.
        return !(type == LocationType.S && id?.let { it.toIntOrNull() } == null)
    }

    override fun getSearchText() = hintText

    override fun startLocationUpdates() {
        // Shows the favourites instead of starting updates, or an empty list while favourites are
        // still null.
        stops.value = favorites.value ?: listOf()
    }

    override fun onLocationChanged(location: Location) {
        // postValue queues the busy update, so this works from any thread; the load runs in
        // viewModelScope and is cancelled when the view model is cleared.
        busy.postValue(true)

        viewModelScope.launch {
            locationService.loadStops(this@NearbyStopsViewModel, location)
        }
    }

    override suspend fun loadNearbyStops(location: Location) {
        // Both stay null when the request throws, and onStopsLoaded gets those nulls.
        var duration: Long? = null
        var response: LocationResponse? = null

        val time = System.currentTimeMillis()

        try {
            response = hafasRepository.getNearbyStops(LatLng(location.latitude, location.longitude))
            duration = System.currentTimeMillis() - time
        } catch (error: Exception) {
            Service.getError(error)
        }

        // The result is handed over on the main dispatcher.
        withContext(businessService.main) {
            locationService.onStopsLoaded(response, duration, this@NearbyStopsViewModel, location)
        }
    }

    override suspend fun searchStopsRemote(search: String): List<Stop>? {
        // Holders that searchLocations writes into, since it returns nothing.
        val locationResponse = Ref.ObjectRef<LocationResponse>()
        val duration = Ref.ObjectRef<Long>()

        withContext(businessService.main) {
            // Set on main here; searchLocations clears it in its finally block.
            busy.value = true
        }

        withContext(backgroundContext()) {
            searchLocations(this@NearbyStopsViewModel, search, duration, locationResponse)
        }

        // Drop the results if the search was cancelled meanwhile.
        if (!coroutineContext.isActive) return null
        // Null if searchLocations returned before assigning, e.g. when cancelled during its
        // debounce.
        val response = locationResponse.element ?: return null

        val remote = mutableListOf<Stop>()
        // A response without elements gives an empty list, not null, so the caller can tell no
        // results from a cancelled search.
        val elements = response.elements ?: return remote

        for (element in elements) {
            val stopLocation = element.stopLocation
            if (stopLocation != null) {
                val stop = stopFromStopLocation(stopLocation, searchIds.contains(stopLocation.extId))

                // Deduplicates by name: the first element with a given name wins. The check scans
                // the whole list for each element.
                if (!remote.any { it.name == stop.name }) {
                    remote.add(stop)
                }
            } else {
                // Elements with neither a stop location nor a coordinate location are skipped.
                val coordLocation = element.coordLocation
                if (coordLocation != null) {
                    val stop = stopFromCoordLocation(coordLocation, searchIds.contains(coordLocation.searchId), coordLocation.refinable)

                    if (!remote.any { it.name == stop.name }) {
                        remote.add(stop)
                    }
                }
            }
        }
        return remote
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
