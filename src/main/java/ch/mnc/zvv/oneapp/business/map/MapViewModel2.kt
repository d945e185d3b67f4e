package ch.mnc.zvv.oneapp.business.map

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.api.hafas.DataInfoRepository
import ch.mnc.zvv.oneapp.api.hafas.LocationResponse
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopOrCoordLocation
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.models.MapOptions
import ch.mnc.zvv.oneapp.models.RTVehicle
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.repository.ZonesHolder
import ch.mnc.zvv.oneapp.business.map.models.StopItem as StopClusterItem
import com.google.android.gms.maps.model.LatLng
import di.lazyResolve
import kotlinx.coroutines.launch

/**
 * Holds the map screen's selection, mode and position state. The derived fields below are
 * recomputed from the mode and selections.
 */
class MapViewModel2(app: Application) : UserViewModel(app) {
    val zonesHolder = lazyResolve(ZonesHolder::class.java)
    val dataInfoRepository = lazyResolve(DataInfoRepository::class.java)

    val mapOptions = MapOptions()

    val vehicleSelection = MutableLiveData<VehicleSelection?>()
    val tripSelection = MutableLiveData<TripResponse.Trip?>()
    val stopSelection = MutableLiveData<ch.mnc.zvv.oneapp.models.Stop?>()
    val layerState = MutableLiveData<MapLayerState?>()

    /**
     * Starts as an empty set rather than null, so readers can use the value before anything is
     * selected.
     */
    val selectedStopIds = MutableLiveData<MutableSet<String>>(mutableSetOf())

    val layersLoaded = MutableLiveData<MutableSet<MapLayerId>?>()
    val zoneState = MutableLiveData<ZoneState?>()

    val mapMode = MutableLiveData(MapMode.DEFAULT)
    val modeTitle: LiveData<String> = mapMode.map { mode ->
        mode.title
    }
    val modeIcon: LiveData<Int> = mapMode.map { mode ->
        mode.icon
    }
    val modeColor: LiveData<Int> = mapMode.map { mode ->
        mode.color
    }
    /**
     * The mode bar is hidden in DEFAULT and DEPARTURE_DETAIL and shown in every other mode.
     */
    val modeVisible: LiveData<Boolean> = mapMode.map { mode ->
        mode != MapMode.DEFAULT && mode != MapMode.DEPARTURE_DETAIL
    }

    /**
     * The zoom starts at 0 until the first camera move reports a real level.
     */
    val zoomLevel = ObservableField<Int?>(0)

    val focusedVehicle = MutableLiveData<RTVehicle?>(null)
    val tappedPosition = MutableLiveData<LatLng?>()
    val currentPosition = MutableLiveData<LatLng>()

    // Recomputed whenever the position, the vehicle selection or the map mode changes
    val combinedState = CombinedLiveData(
        arrayOf<LiveData<*>>(currentPosition, vehicleSelection, mapMode)
    ) {
        // The two mappings below read the current values directly, so the triple serves only as a
        // change trigger.
        Triple(currentPosition.value, vehicleSelection.value, mapMode.value)
    }
    val combinedTitle: LiveData<String?> = combinedState.map {
        mapMode.value?.title
    }
    /**
     * True only when a position is known, no vehicle is selected and the current mode shows the
     * stops layer.
     */
    val combinedVisible: LiveData<Boolean> = combinedState.map {
        currentPosition.value != null &&
            vehicleSelection.value == null &&
            showsStopsLayer()
    }

    val zonesFilter = MutableLiveData<MapZonesFilter?>()
    val zonesLoading = MutableLiveData(false)

    fun loadLayersIfNeeded() {
        // A non-null layersLoaded means loading has already run. When the map options have no
        // layers, nothing is loaded.
        if (!mapOptions.hasLayers || layersLoaded.value != null) {
            return
        }
        viewModelScope.launch {
            MapLayersLoader()
        }
    }

    suspend fun findStopItem(
        position: LatLng,
        showAsPopup: Boolean
    ): StopClusterItem? {
        // A null lookup result gives a null item instead of a cluster item.
        val location = hafasRepository.closestAddressOrPOI(
            latitude = position.latitude,
            longitude = position.longitude
        ) as LocationResponse.StopLocationOrCoordLocation?
        return location?.let {
            StopClusterItem(
                it.stopFromStopOrCoordLocation(showAsPopup),
                true
            )
        }
    }

    /**
     * Stops are drawn only in these modes. DEPARTURE_DETAIL and any mode not listed hide them.
     */
    fun showsStopsLayer(): Boolean {
        return mapMode.value in listOf(
            MapMode.DEFAULT,
            MapMode.DEPARTURE,
            MapMode.ADDRESSPOINT,
            MapMode.MOBILITY_STATION,
            MapMode.BIKES_STATIONS
        )
    }

    fun loadCurrentPosition() {
        viewModelScope.launch(CoroutineHelpers.mainContext) {
            CurrentPositionLoader()
        }
    }

    fun loadTappedPosition(position: LatLng) {
        // Taps are ignored in every mode except DEFAULT, ADDRESSPOINT and DEPARTURE.
        if (mapMode.value !in listOf(MapMode.DEFAULT, MapMode.ADDRESSPOINT, MapMode.DEPARTURE)) {
            return
        }
        viewModelScope.launch(CoroutineHelpers.mainContext) {
            TappedPositionLoader(position)
        }
    }
}
