/*
 * Holds the state of a map screen: the selected stop and location, loading flags, visible layers,
 * the map mode and titles derived from them. refreshTrigger combines loadTrigger, selectedStop and
 * mapMode into a (stop, mode) pair, from which locationTitle and locationSubtitle are mapped. As a
 * result, changing the stop or mode, or calling refresh, recomputes both texts. handleMapClick
 * resolves a tapped coordinate to the closest address or POI on a background coroutine and posts
 * the result to errorState.
 */
package ch.mnc.zvv.oneapp.business.map

import android.app.Application

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.hafas.DataInfoRepository
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopOrCoordLocation
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.AppContext
import ch.mnc.zvv.oneapp.extensions.CoroutineDispatchers
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.models.MapOptions
import ch.mnc.zvv.oneapp.models.TripResponse

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

import java.util.LinkedHashSet

class MapLayersViewModel(
    app: Application
) : AbstractViewModel(app) {

    private val dataInfoRepo: Lazy<DataInfoRepository> =
        KoinJavaComponent.inject(DataInfoRepository::class.java)

    val mapOptions = MapOptions()

    val selectedStop = MutableLiveData<TripResponse.Stop?>()
    val selectedLocation = MutableLiveData<Location?>()

    val isMapLoading = MutableLiveData<Boolean>()
    val isLayerLoading = MutableLiveData<Boolean>()

    /**
     * A LinkedHashSet keeps layer names in insertion order.
     */
    val visibleLayers = MutableLiveData<MutableSet<String>>(
        LinkedHashSet()
    )

    val layersState = MutableLiveData<List<LayerItem.LayerData>>()
    val departuresState = MutableLiveData<List<Department>>()

    val mapMode = MutableLiveData<MapMode>(MapMode.DEFAULT)

    /**
     * The title follows the mode's own title; the subtitle uses the mode's string form.
     */
    val modeTitle = mapMode.map {
        it.title
    }

    val modeSubtitle = mapMode.map {
        it.toString()
    }
    val selectedTabIndex = ObservableField(0)

    val errorState = MutableLiveData<StopResult?>(null)
    val pendingAction = MutableLiveData<PendingAction?>()

    private val loadTrigger = MutableLiveData<Unit>()

    /**
     * Whichever source fires, the lambda reads the current values of selectedStop and mapMode, so
     * loadTrigger only forces a recompute without changing the pair.
     */
    private val refreshTrigger = CombinedLiveData(
        loadTrigger,
        selectedStop,
        mapMode
    ) {
        Pair(selectedStop.value, mapMode.value)
    }

    val locationTitle = refreshTrigger.map { (stop, mode) ->
        when (mode) {
            MapMode.DEFAULT -> AppContext.context().getString(R.string.my_location)
            // In address mode a non-empty Address wins, otherwise Title is used; a null stop gives
            // null.
            MapMode.ADDRESSPOINT -> if (stop?.Address?.isNotEmpty() == true) stop.Address else stop?.Title
            else -> stop?.Title
        }
    }

    val locationSubtitle = refreshTrigger.map { (stop, mode) ->
        when (mode) {
            // City is shown only when Address is non-empty; a null or empty address gives null,
            // and other modes use SubTitle.
            MapMode.ADDRESSPOINT -> stop?.Address?.let { address ->
                if (address.isNotEmpty()) stop.City
                else null
            }
            else -> stop?.SubTitle
        }
    }

    fun loadLayers() {
        // Acts only when the map has layers and none are loaded yet; the launched coroutine only
        // posts the loading flag as true.
        if (mapOptions.hasLayers && layersState.value == null) {
            viewModelScope.launch {
                isLayerLoading.postValue(true)
            }
        }
    }

    /**
     * Gives null when no address or POI is found; otherwise it wraps the location, converted with
     * the departure flag, in a StopResult flagged true.
     */
    suspend fun findClosestStop(
        it: LatLng,
        departure: Boolean
    ) = hafasRepository().closestAddressOrPOI(
        it.latitude,
        it.longitude
    )?.let { location ->
        StopResult(location.stopFromStopOrCoordLocation(departure), true)
    }

    fun refresh() {
        // postValue lets the trigger fire from the background dispatcher.
        viewModelScope.launch(CoroutineDispatchers.background()) {
            loadTrigger.postValue(Unit)
        }
    }

    fun handleMapClick(position: LatLng) {

        // Clicks in any mode other than these three are ignored.
        if (mapMode.value !in listOf(MapMode.DEFAULT, MapMode.ADDRESSPOINT, MapMode.DEPARTURE)) return

        viewModelScope.launch(CoroutineDispatchers.background()) {
            // The mode is read again inside the coroutine, so the departure flag reflects the mode
            // at run time; a null result is posted too and clears a previous result.
            errorState.postValue(findClosestStop(position, mapMode.value == MapMode.DEPARTURE))
        }
    }
}
