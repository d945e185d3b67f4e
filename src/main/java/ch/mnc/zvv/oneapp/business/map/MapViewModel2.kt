package ch.mnc.zvv.oneapp.business.map

import android.app.Application
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.api.hafas.DataInfoRepository
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopOrCoordLocation
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.models.MapDataLayers
import ch.mnc.zvv.oneapp.models.MapOptions
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.RTVehicle
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.repository.ZonesHolder
import ch.mnc.zvv.oneapp.business.map.models.StopItem
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import di.lazyResolve
import kotlinx.coroutines.launch

/**
 * Holds the map screen's selection, mode and position state. The derived fields below are
 * recomputed from the mode and selections.
 */
class MapViewModel2(app: Application) : UserViewModel(app) {
    val zonesHolder = lazyResolve(ZonesHolder::class.java)
    val dataInfoRepository: DataInfoRepository by lazyResolve(DataInfoRepository::class.java)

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

    /** The layer preferences under the names the map screen and its loaders read them. */
    val mapPreferences: MapOptions get() = mapOptions
    val preferences: MapOptions get() = mapOptions
    val stopsPref: MapOptions get() = mapOptions

    /** The stop whose departures or address the map shows in its panel. */
    val selectedStopItem = MutableLiveData<StopItem?>()

    /** The trip drawn in TRIP_SELECTED mode (the same field as tripSelection). */
    val tripData: MutableLiveData<TripResponse.Trip?> get() = tripSelection
    val tripLoading = MutableLiveData(false)

    /** The departure the map was opened on, and the stop it leaves from. */
    val mapDetail = MutableLiveData<DepartureElement?>()
    val departureDetail = MutableLiveData<DepartureElement?>()
    val departureStop = MutableLiveData<Stop?>()

    /** A stop to select on the map as soon as it is known. */
    val mapHighlight = MutableLiveData<Stop?>()

    /** The zones filter under the name the map screen observes. */
    val filterLiveData: MutableLiveData<MapZonesFilter?> get() = zonesFilter

    /** The tile overlays of the data info (tariff zones, line network), once loaded. */
    val mapLayers = MutableLiveData<MapDataLayers?>()
    val mapDataLayers: MutableLiveData<MapDataLayers?> get() = mapLayers

    /** The stops in the areas loaded so far, in the order they came. */
    val stopsOnMap = MutableLiveData<Set<Stop>>(linkedSetOf())

    /** True once the map is set up; null while the screen waits for it again. */
    val mapLoaded = MutableLiveData<Boolean?>()

    val currentPositionAddress = MutableLiveData<StopItem?>()
    val tappedAddress = MutableLiveData<StopItem?>()

    val mapTitle: LiveData<String> get() = modeTitle

    /** A message (string resource) for the map screen to show, such as a failed stop load. */
    val message = MutableLiveData<Int?>()

    /** True while the camera is zoomed out below 16, where stop names are hidden. */
    val zoomState = MutableLiveData<Boolean>()

    /** Where the map camera is to move next. */
    val cameraTarget = MutableLiveData<LatLng?>()

    fun centerOn(position: LatLng) {
        cameraTarget.value = position
    }

    /** The from/to buttons start an itinerary; its trips are shown once searched. */
    fun onItineraryRequested() {
        mapMode.value = MapMode.ITINERARY
    }

    fun onMapReady() {
        mapLoaded.value = true
    }

    fun isMapReady(): Boolean = mapLoaded.value == true

    suspend fun loadMapDataLayers() = MapLayersLoader(this).load()

    /** Loads the stops inside the map's initial bounds. */
    suspend fun loadStops() = BoundingBoxStopsLoader(this, dataInfoRepository.getMapInitialBounding())()

    fun loadStopsInBoundingBox(bounds: LatLngBounds) {
        viewModelScope.launch { BoundingBoxStopsLoader(this@MapViewModel2, bounds)() }
    }

    suspend fun fetchAddress(position: LatLng, showAsPopup: Boolean) = findStopItem(position, showAsPopup)

    fun loadLayersIfNeeded() {
        // A non-null layersLoaded means loading has already run. When the map options have no
        // layers, nothing is loaded.
        if (!mapOptions.hasLayers || layersLoaded.value != null) {
            return
        }
        viewModelScope.launch {
            MapLayersLoader(this@MapViewModel2).load()
        }
    }

    suspend fun findStopItem(
        position: LatLng,
        showAsPopup: Boolean
    ): StopItem? {
        // A null lookup result gives a null item instead of a cluster item.
        val location = hafasRepository.closestAddressOrPOI(
            latitude = position.latitude,
            longitude = position.longitude
        )
        return location?.let {
            StopItem(
                stopFromStopOrCoordLocation(it, showAsPopup),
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
            CurrentPositionLoader(this@MapViewModel2)()
        }
    }

    fun loadTappedPosition(position: LatLng) {
        // Taps are ignored in every mode except DEFAULT, ADDRESSPOINT and DEPARTURE.
        if (mapMode.value !in listOf(MapMode.DEFAULT, MapMode.ADDRESSPOINT, MapMode.DEPARTURE)) {
            return
        }
        viewModelScope.launch(CoroutineHelpers.mainContext) {
            TappedPositionLoader(this@MapViewModel2, position)()
        }
    }

    /** The DataInfo repository as a lazy, for code that resolves it on first use. */
    val repositoryLazy = lazyResolve(DataInfoRepository::class.java)

    /** In default mode the panel's stop is the address of the user's position. */
    val defaultModeStopItem: MutableLiveData<StopItem?> get() = currentPositionAddress

    /** The stop item selected on the map (the same field as selectedStopItem). */
    val selectedItem: MutableLiveData<StopItem?> get() = selectedStopItem

    /** The trip shown on the map (the same field as tripSelection). */
    val selectedTrip: MutableLiveData<TripResponse.Trip?> get() = tripSelection

    /** The vehicle whose realtime position the map follows (the same field as vehicleSelection). */
    val realtimeSelection: MutableLiveData<VehicleSelection?> get() = vehicleSelection

    /** The zones are fetched once into the zones holder and read from there. */
    val zonesRepository: ZonesHolder get() = zonesHolder.value

    /** Whether the map fills the screen; the trip card then leaves the map uncovered. */
    val isFullScreen = MutableLiveData(false)

    /** The top padding of the map, in px, that keeps its content clear of the trip card. */
    val mapPaddingTop = ObservableInt(0)

    /** Stops and sharing stations are loaded for the visible area only in the modes that show stops. */
    fun shouldLoadMapData(): Boolean = showsStopsLayer()

    /** The sharing layers (mobility stations, bikes) are shown in the same modes as the stops. */
    fun isSharingLayerAvailable(): Boolean = showsStopsLayer()

    /** After the options sheet changed the layers, the tile layers are loaded if now needed. */
    fun onMapOptionsChanged() = loadLayersIfNeeded()

    /** A tap on the map looks up the stop or address there (in the modes that allow it). */
    fun onMapClick(position: LatLng) = loadTappedPosition(position)

    /** The stop of the selected item, read at the time of the call. */
    val currentStop: LiveData<Stop?> get() = MutableLiveData(selectedStopItem.value?.stop)
}
