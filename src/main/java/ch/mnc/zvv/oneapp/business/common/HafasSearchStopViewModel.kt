/*
 * Searches stops by text and nearby location through Hafas services, feeding results into the base
 * class's live data. Text searches run in fetchStopsByText, which the base updateSearchResults
 * launches in the background; fetchStopsByText converts location elements to stops, marks those
 * whose id is in searchIds, and drops repeated names. Nearby searches run through searchNearby,
 * which starts fetchNearbyStops and publishes stopResults on the main context. The request type's
 * ordinal decides whether text search is offered and which recent or favorite places are
 * selectable.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.extensions.businessService
import android.app.Application
import android.location.Location
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.api.hafas.LocationResponse
import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.api.hafas.stopFromCoordLocation
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation
import ch.mnc.zvv.oneapp.business.common.services.HafasStopsService
import ch.mnc.zvv.oneapp.extensions.backgroundContext
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.UsedPlace
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import java.util.ArrayList
import kotlin.coroutines.coroutineContext

class HafasSearchStopViewModel(
    application: Application,
    private val request: SearchType,
    private val initialStop: Stop?
) : AnySearchStopViewModel(application) {

    private val stopsService: Lazy<HafasStopsService> =
        KoinJavaComponent.inject(HafasStopsService::class.java)

    // The request types at ordinal 2 and 15 have no text search.
    private val textSearchEnabled: Boolean =
        request.ordinal.let { it != 2 && it != 15 }

    private val nearbyEnabled: Boolean = true

    /**
     * Only fills the query field, and no search is started here.
     */
    init {
        initialStop?.let {
            queryText.set(it.name)
        }
    }

    /**
     * Perform text search for [text].
     */
    override suspend fun fetchStopsByText(text: String) : List<Stop>? {
        var response: LocationResponse? = null
        var searchTime: Long? = null
        // Live data values must be set on the main thread, so the loading flag is switched there
        // before the background call.
        withContext(businessService.main) {
            loadingState.value = true
        }
        withContext(backgroundContext()) {
            val startTime = System.currentTimeMillis()
            response = stopsService.value.search(text)
            searchTime = System.currentTimeMillis() - startTime
        }

        // A cancelled coroutine returns null, so a search that was superseded while waiting on the
        // network publishes nothing.
        if (!coroutineContext.isActive)
            return null
        val result = response ?: return null

        val list = ArrayList<Stop>()
        // A stop location is preferred over a coord location, and the favorite flag is checked
        // against extId for the first and searchId for the second.
        result.elements?.forEach { element ->
            val stop = element.stopLocation?.let {
                stopFromStopLocation(it, searchIds.contains(it.extId))
            } ?: element.coordLocation?.let {
                stopFromCoordLocation(
                    it,
                    searchIds.contains(it.searchId),
                    it.refinable
                )
            }
            // The first element with a name wins, so elements named A, B, A become the list [A,
            // B].
            if (stop != null && list.none { stopListItem -> stop.name == stopListItem.name })
                list.add(stop)
        }
        return list
    }

    /**
     * Perform nearby search for [location].
     */
    override fun searchNearby(location: Location) {
        // postValue lets this be called from any thread, and fetchNearbyStops clears the flag
        // again.
        loadingState.postValue(true)
        viewModelScope.launch {
            fetchNearbyStops(location)
        }
    }

    override suspend fun fetchNearbyStops(location: Location)
    {
            var response: LocationResponse? = null
            var searchTime: Long? = null
            try {
                val startTime = System.currentTimeMillis()
                response = hafasRepository.getNearbyStops(LatLng(location.latitude, location.longitude))
                searchTime = System.currentTimeMillis() - startTime
            } catch (exception: Exception) {
                Service.getError(exception)
            }
            withContext(businessService.main) {
                loadingState.value = false
                // Only elements with a stop location are kept, so coord locations never appear in
                // nearby results.
                stopResults.value = response?.elements
                    ?.mapNotNull { element ->
                        element.stopLocation?.let { stopFromStopLocation(it, searchIds.contains(it.extId)) }
                    }
                    ?: emptyList()
            }
    }


    /**
     * Whether a [place] is selectable.
     */
    override fun isPlaceSelectable(place: UsedPlace): Boolean {
        val stop = place.stop
        // Ordinals 9, 10, 11, 16, 17 and 18 reject a stop whose Hafas id is null or not an
        // integer, such as a non-numeric id.
        return when (request.ordinal) {
            // These request types only accept stops with a numeric Hafas id.
            9, 10, 11, 16, 17, 18 ->
                stop.hafasId?.toIntOrNull() != null
            else -> true
        }
    }

    /**
     * Show the recent stops in [stopResults].
     */
    override fun publishRecentStops() {
        // With no recent stops loaded, an empty list is shown in place of null.
        stopResults.value = recentStops.value ?: emptyList()
    }

    /**
     * Whether stops can be searched by text.
     */
    override val isTextSearchEnabled: Boolean
    get() = textSearchEnabled

    override val isNearbyEnabled: Boolean
    get() = nearbyEnabled

}
