/*
 * Runs the transit map screen: it waits for the Google map, configures it, draws stops as
 * clustered markers with tile overlays, trip routes and live vehicles, and swaps the bottom panel
 * fragment as the map mode changes. MapViewModel2 holds the shared state (mapMode,
 * selectedStopItem, tripData, the loaded data layers), and LiveData observers registered in
 * onCreate and createLayout turn its changes into map and panel updates. Start-up runs in a fixed
 * order: onCreate binds the views and reads a stop, trip or departure from saved state or the
 * intent; once the sticky bar is laid out, initMap suspends until the map arrives, then
 * createLayout and updateOverlays run and loadMapJob completes. onClickExit and onBackPressed step
 * back from each mode toward DEFAULT or close the screen. Many small public members forward to
 * these methods under the names other classes call.
 */
package ch.mnc.zvv.oneapp.business.map

import dialogs.showMessageDialogWithResource
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopOrCoordLocation
import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop
import ch.mnc.zvv.oneapp.business.BaseFragment
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardFragment
import ch.mnc.zvv.oneapp.business.map.models.Constants
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.business.map.models.StopItem
import ch.mnc.zvv.oneapp.business.map.realtime.RealtimeVehicleMapManager
import ch.mnc.zvv.oneapp.business.timetable.AbstractTripMapFragment
import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.business.timetable.TripsPagerFragment
import ch.mnc.zvv.oneapp.business.timetable.ZonesMapOverlay
import ch.mnc.zvv.oneapp.extensions.getLocalDate
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers.ioContext
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers.getMainContext
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers.observeWithLifecycle
import ch.mnc.zvv.oneapp.extensions.startTripOrder
import androidx.activity.result.ActivityResultLauncher
import ch.mnc.zvv.oneapp.helpers.DepartureDetailEvent
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.material.appbar.AppBarLayout
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import kotlinx.coroutines.sync.Semaphore
import app.extras.IntentContract
import app.databinding.ActivityMapBinding
import di.Dependencies
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import maps.MapSetup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import kotlin.coroutines.resume

/**
 * Listens to both single-stop taps and cluster taps from the stop cluster manager. The binding
 * getter narrows the base binding to ActivityMapBinding, so it reads null until setContentBinding
 * has run in onCreate.
 */
class MapActivity : AbstractTripMapFragment(), ClusterManager.OnClusterItemClickListener<StopItem>, ClusterManager.OnClusterClickListener<StopItem> {

    /** The content binding set in onCreate. */
    override val binding: ActivityMapBinding?
        get() = super.binding as ActivityMapBinding?

    companion object {
        const val UNUSED_INDEX = 0
        // Bundle and intent keys that onCreate reads and onSaveInstanceState writes. A value saved
        // in the instance state wins over an intent extra with the same key.
        const val selectedStopKey = "selected stop"
        const val selectedTripKey = "selected trip"
        const val departureStop = "departure stop"
        const val departureElement = "departure element"

        /** Selects [stop] on the map as if it had been picked in the stop search. */
        fun showStop(activity: MapActivity, stop: Stop) = activity.handleStopSelected(stop)

        /** Sets the map up once it arrives; MapActivityContinuation resumes here. */
        @JvmStatic
        suspend fun resumeLoad(activity: MapActivity) = activity.initMapCoroutine()

        /** Extra distance before the end of the list at which more departures load; none. */
        const val SCROLL_THRESHOLD = 0
    }

    /**
     * Scoped to this activity through ViewModelProvider, so the same instance survives
     * configuration changes. The NONE lazy mode takes no lock, so the first access must not race
     * across threads.
     */
    internal val mapViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[MapViewModel2::class.java]
    }

    /** The map's view model under the name the map's listeners and coroutines use. */
    val viewModel: MapViewModel2 get() = mapViewModel

    /**
     * Holds the itinerary ends and the trip search. Its tripsLiveData feeds showTrips while the
     * mode is ITINERARY.
     */
    internal val timetableViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[TimetableViewModel::class.java]
    }

    /**
     * Created on first use with the activity's lifecycleScope. It receives its map reference in
     * initMapCoroutine.
     */
    private val realtime by lazy { RealtimeVehicleMapManager(lifecycleScope) }
    private val tripOverlay by lazy { TripLayer() }
    private val zoneOverlay by lazy { ZoneLayer() }

    /**
     * Both stop-search launchers expect a Pair result and act only when its second element is a
     * Stop. Anything else, including a result with no Pair, is ignored. All launchers are
     * registered as field initializers, before the lifecycle starts, as the Activity Result API
     * requires.
     */
    private val locationSearchLauncher = registerForActivityResult(IntentContract(3)) { result ->
        ((result as? Pair<*, *>)?.second as? Stop)?.let { handleStopSelected(it) }
    }
    private val searchLauncher = registerForActivityResult(IntentContract(3)) { result ->
        ((result as? Pair<*, *>)?.second as? Stop)?.let { handleStopSelected(it) }
    }

    /**
     * Itinerary requests: the picked stop becomes the destination (or the origin), the selected
     * stop the other end, and the trips between them are searched.
     */
    internal val requestLauncher = registerForActivityResult(IntentContract(3)) { result ->
        val (request, picked) = result as? Pair<*, *> ?: return@registerForActivityResult
        // Without a selected stop there is no other end, so the result is dropped. A pick that is
        // not a Stop is dropped as well.
        val selected = mapViewModel.selectedStopItem.value?.stop ?: return@registerForActivityResult
        if (picked !is Stop) return@registerForActivityResult
        // Example: MAP_ORIGIN_REQUEST with picked stop A and selected stop B searches from A to B.
        // Any other request type searches from B to A.
        if (request == StopRequestType.MAP_ORIGIN_REQUEST) {
            origin = picked
            destination = selected
        } else {
            origin = selected
            destination = picked
        }
        // The timetable view model receives both ends before loadTrips(null) runs. The
        // tripsLiveData observer in onCreate then shows the trips if the mode is still ITINERARY.
        timetableViewModel.departureStop.set(origin)
        timetableViewModel.arrivalStop.set(destination)
        lifecycleScope.launch { timetableViewModel.loadTrips(null) }
    }

    /** The map under the name the panels use. */
    val map: GoogleMap get() = googleMap

    /** The camera position resetLayout returns to, stored before the panels leave the map. */
    var cameraPosition: CameraPosition
        get() = previousCameraPosition
        set(value) {
            previousCameraPosition = value
        }

    /**
     * Every stop item known to the map. Items are kept here even when the stops preference keeps
     * them out of the cluster manager, so resetLayout can add them back.
     */
    internal val stopItems = ArrayList<StopItem>()


    /**
     * Launches the ticket purchase; its result is not used.
     */
    @Suppress("UNCHECKED_CAST")
    private val purchaseLauncher = registerForActivityResult(IntentContract(9)) { _ -> } as ActivityResultLauncher<Intent>

    /**
     * Built on first open and then reused, which is why openOptionsSheet checks isAdded before
     * showing it.
     */
    private val mapOptionsSheet by lazy { MapActivityAction(this, 0)() as MapOptionsBottomSheet }

    /**
     * One permit, so holders run one after another.
     */
    private val mapLock = Semaphore(1)

    /**
     * The stop item whose marker is drawn selected. hideSelection sets it; refreshSelectedMarker
     * unmarks it or drops it.
     */
    private var selectedItem: StopItem? = null
    /**
     * The itinerary ends. requestLauncher sets them, showTrips falls back to the trip's own ends
     * when either is unset, and onPurchase requires both.
     */
    private var origin: Stop? = null
    private var destination: Stop? = null
    /**
     * Created once by setupClusterManager during createLayout. Any method that reads it before the
     * map is set up hits an uninitialized lateinit and throws.
     */
    lateinit var clusterManager: ClusterManager<StopItem>
    private var initialCameraSet = false
    /**
     * Set in createLayout after the optional move to the user's location. resetLayout moves the
     * camera back to it.
     */
    private lateinit var previousCameraPosition: CameraPosition
    /**
     * The stops load started in onCreate on the main context, independent of the map.
     */
    private var loadJob: Deferred<Unit>? = null
    /**
     * The tile overlays added by updateOverlays. They are kept so that the next call, or a
     * preference switched off, can remove them.
     */
    private var tariffOverlay: TileOverlay? = null
    internal var networkOverlay: TileOverlay? = null
    private var departureFragment: DepartureBoardFragment? = null
    internal var zonesOverlay: ZonesMapOverlay? = null
    var dialog: androidx.appcompat.app.AlertDialog? = null

    fun realtimeManager() = realtime

    /** Clears the map and shows the markers of [trip]; TripPageChangeCallback calls it on each page. */
    suspend fun reloadTripMarkers(trip: TripResponse.Trip) = reloadTripMarkersContinuation(trip)

    /** The region of the shown trip's route, set by loadTripBoundsContinuation; null before any trip. */
    internal var _visibleRegion: LatLngBounds? = null

    /**
     * Draws the trip's legs that carry coordinates as route lines (on the main thread) and returns
     * the bounds of their points, or null when no leg has any.
     */
    internal suspend fun loadTrip(trip: TripResponse.Trip): LatLngBounds? = withContext(Dispatchers.Main) {
        tripLayer().clear()
        // flatMap both draws each leg and collects its points; a leg without coordinates adds
        // neither a line nor points. Example: legs with 4, 0 and 3 coordinates give two lines and
        // bounds over 7 points.
        val points = trip.legs.flatMap { leg ->
            val coords = leg.polylineCoords.orEmpty()
            if (coords.isNotEmpty()) {
                tripLayer().add(PolylineOptions().addAll(coords).width(10f).color(ContextCompat.getColor(this@MapActivity, R.color.zvv_blue)))
            }
            coords
        }
        // LatLngBounds.Builder.build throws when nothing was included, so a route with no points
        // returns null instead.
        if (points.isEmpty()) null else LatLngBounds.builder().apply { points.forEach { include(it) } }.build()
    }

    /** Marks the trip's origin and destination and moves the camera onto the trip's region. */
    internal fun loadTripMarkers(trip: TripResponse.Trip) {
        // A stop missing either latitude or longitude gets no marker; the trip layer is made
        // visible either way.
        listOf(trip.origin, trip.destination).forEach { stop ->
            val lat = stop.lat
            val lon = stop.lon
            if (lat != null && lon != null) googleMap.addMarker(MarkerOptions().position(LatLng(lat, lon)).title(stop.name))
        }
        tripLayer().setVisible(true)
        // The camera moves only when _visibleRegion is set, with 150 px of padding around the
        // region.
        _visibleRegion?.let { googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(it, 150)) }
    }

    /** Completes once the map is set up; work that needs the map waits for it. */
    internal val loadMapJob = CompletableDeferred<Unit>()

    /** The departure board shown in the panel, if any. */
    val departureBoard: DepartureBoardFragment? get() = departureFragment

    /** The trip's realtime train markers. */
    internal val trainManager get() = realtimeUpdater.value

    /** The location permission was refused, so the user is sent to the settings. */
    private val isPermissionPending get() = geolocationRefused

    /** Shows the journey of a departure in the panel, with its realtime updates. */
    fun showJourneyDetail(
        journeyDetailResponse: JourneyDetailResponse,
        b: ActivityMapBinding,
        mapFragmentContainerId: Int,
        departureElement: DepartureElement,
    ) = bindJourneyDetail(journeyDetailResponse, b, mapFragmentContainerId, nextDeparture = departureElement)

    /** Back in default mode, the live vehicles resume where the preferences allow them. */
    fun loadDefault() {
        // The live flag is recomputed before live mode is switched on, so the preference and map
        // readiness still gate the vehicles.
        refreshLiveMapFlag()
        realtimeManager().live(true)
    }

    fun tripLayer(): TripLayer = tripOverlay

    fun zoneLayer(): ZoneLayer = zoneOverlay

    fun mapViewModel() = mapViewModel

    /** The bounds of the trip route drawn last by loadTripRoute; null when it had no points. */
    var tripBounds: LatLngBounds? = null

    /** Draws [trip]'s route and keeps its bounds for the camera. */
    suspend fun loadTripRoute(trip: TripResponse.Trip) {
        tripBounds = loadTrip(trip)
    }

    /** Shows the first trip found: the map is cleared and the trip's route and markers drawn. */
    suspend fun loadTripDetails(trip: TripResponse.Trip) = reloadTripMarkers(trip)

    /** Shows the journey of [element] in the panel. */
    fun loadDepartureDetails(element: DepartureElement) = displayLineDetails(DepartureDetailEvent(element))

    /** Zone loads hold this lock, so only one runs at a time. */
    val progressGate get() = mapLock

    /** The dialog shown while the map reports an error, if any. */
    var errorDialog: androidx.appcompat.app.AlertDialog? = null

    /** The ends of the itinerary (the same fields the trips are searched and bought with). */
    var tripOrigin: Stop?
        get() = origin
        set(value) {
            origin = value
        }
    var tripDestination: Stop?
        get() = destination
        set(value) {
            destination = value
        }
    var fromStop: Stop?
        get() = origin
        set(value) {
            origin = value
        }
    var toStop: Stop?
        get() = destination
        set(value) {
            destination = value
        }

    /** The sharing-station layers: mobility stations and Publibike bikes, drawn once the map is set up. */
    val mobilityStationLayer by lazy { MobilityStationLayer(lifecycleScope) }
    val publibikeStationRenderer by lazy { PublibikeStationRenderer(lifecycleScope) }
    val mobilityLayer: MobilityStationLayer get() = mobilityStationLayer
    val bikesLayer: PublibikeStationRenderer get() = publibikeStationRenderer

    /** The live vehicles' markers, and the tariff zones tile overlay while shown. */
    val realtimeVehicleMapManager: RealtimeVehicleMapManager get() = realtime
    val tariffZonesOverlay: TileOverlay? get() = tariffOverlay

    /** Whether the stop icons are drawn for the detailed zoom (16 and closer). */
    var clustersExpanded = false

    /** The marker icon of a stop item (selected or not, name shown from zoom 16). */
    fun stopIconFor(item: StopItem): IconGenerator = item.createClusterIcon()

    /** Keeps the recorded zoom in step with the camera. */
    fun syncMapState() {
        currentZoom = googleMap.cameraPosition.zoom
    }

    fun showZones(filter: MapZonesFilter) = filterZones(filter)

    /** The data layers changed: the tile overlays are added again. */
    fun refreshMapLayers() = updateOverlays()
    fun updateMapLayers() = updateOverlays()

    /** After a mode change the live vehicles follow the map's readiness and preference again. */
    fun resetMapState() = refreshLiveMapFlag()

    /** After a mode change the map padding is set for the new panel. */
    fun updateMapControls() = updatePadding()

    fun selectStopItem(item: StopItem) = hideSelection(item)

    fun onCloseRequested() = onClickExit()

    /** The station layers whose markers open a sheet when tapped. */
    fun mobilityMarkers(): MobilityStationLayer = mobilityStationLayer
    fun publibikeMarkers(): PublibikeStationRenderer = publibikeStationRenderer

    /** A tapped station: the map enters [mode] and the station's sheet opens. */
    fun openMarkerSheet(mode: MapMode, sheet: androidx.fragment.app.DialogFragment, tag: String) {
        // The mode is set before the sheet shows, so the mapMode observer adjusts the padding
        // first.
        mapViewModel.mapMode.value = mode
        sheet.show(supportFragmentManager, tag)
    }

    /** The panel changed with the mode (a vehicle's route is shown): the map padding follows it. */
    fun refreshDetailSheet() = updatePadding()

    /** The stops come from the map's view model (its selected stop is the other end of an itinerary). */
    fun stopViewModel(): MapViewModel2 = mapViewModel

    /** The timetable search runs as one of the activity's tracked jobs. */
    fun launchTimetableLoad(job: kotlinx.coroutines.Job, onCancel: (() -> Unit)?) = trackJob(job, onCancel)

    private suspend fun initMapCoroutine() {
        // Suspends until getMapAsync hands over the map; cancelling the coroutine ends the wait.
        val map = suspendCancellableCoroutine<GoogleMap> { continuation ->
            mapFragment.getMapAsync { continuation.resume(it) }
        }
        // The first camera is the center of the data repository's initial bounding box at zoom 17.
        // createLayout may then move it to the user's location.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(mapViewModel.dataInfoRepository.getMapInitialBounding().center, 17f))
        currentZoom = map.cameraPosition.zoom
        // mapInstance is assigned before anything else uses the map. updateOverlays and
        // filterZones do nothing while it is null.
        mapInstance = map
        // Each layer gets a WeakReference, so the layers do not keep the map alive after the
        // activity is gone.
        realtime.mapReference = WeakReference(googleMap)
        trainManager.mapReference = WeakReference(googleMap)
        tripLayer().mapReference = WeakReference(googleMap)
        zoneLayer().mapReference = WeakReference(googleMap)
        mobilityStationLayer.mapRef = WeakReference(googleMap)
        publibikeStationRenderer.mapRef = WeakReference(googleMap)
        // createLayout runs on the configured map and sets up the cluster manager. updateOverlays
        // then adds any tile layers that loaded before the map existed.
        MapSetup.configure(googleMap)
        createLayout()
        updateOverlays()
        binding?.progressBar?.visibility = View.GONE
        // A trip opened from the intent or from saved state is shown here, because the tripData
        // observer skips it while mapInstance is null.
        if (mapViewModel.mapMode.value == MapMode.TRIP_SELECTED) {
            val trip = mapViewModel.tripData.value
            if (trip != null) {
                showTrips(listOf(trip))
            }
        }
        mapViewModel.onMapReady()
        // Completed last, so anything awaiting loadMapJob finds the layers, cluster manager and
        // observers already in place.
        loadMapJob.complete(Unit)
    }

    /** The map is set up again: marks the view model's map as loaded. */
    fun viewModelReady() = mapViewModel.onMapReady()

    private fun handleStopSelected(stop: Stop) {
        // Only stops with a HAFAS id are selectable; others are ignored. An existing item with an
        // equal stop is reused and marked selected, so the same stop is not added twice.
        if (stop.hafasId != null) {
            val stopItem = stopItems.find { it.stop == stop }?.also { it.selected = true }
                ?: StopItem(stop, true).also { addStopItem(it) }
            // The previous selection is unmarked first. postValue then reaches the
            // selectedStopItem observer, which calls hideSelection.
            refreshSelectedMarker()
            mapViewModel.selectedStopItem.postValue(stopItem)
        }
    }

    fun onLocationPermissionGranted() {
        onLocationReady()
    }

    override fun onLocationReady() {
        lifecycleScope.launch { focusOnUser() }
    }

    /**
     * Delivered through EventBus on the main thread; loadDepartureDetails also calls it directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun displayLineDetails(event: DepartureDetailEvent) {
        // Without a binding the event is dropped before the mode changes.
        val activityBinding = binding ?: return
        mapViewModel.mapMode.value = MapMode.DEPARTURE_DETAIL
        // Every other item is removed and the cluster redrawn. The manager is then cleared and
        // only the selected item, if any, is added back, so the map shows that one stop.
        val listStopItemAux = arrayListOf<StopItem>()
        for (stopCluster in stopItems) {
            if (stopCluster != selectedItem) {
                listStopItemAux.add(stopCluster)
            }
        }
        clusterManager.removeItems(listStopItemAux)
        clusterManager.cluster()
        clusterManager.clearItems()
        selectedItem?.let { clusterManager.addItem(it) }
        clusterManager.cluster()
        // Live vehicles stop before the journey detail loads on the IO context, using the binding
        // captured above.
        realtimeManager().live(false)
        lifecycleScope.launch(ioContext()) {
            fetchJourneyDetail(event.departureElement, activityBinding)
        }
    }

    fun addStopItem(stopItem: StopItem) {
        // The item is recorded even when the stops preference keeps it off the map, so resetLayout
        // can add it later. cluster() runs in both cases.
        stopItems.add(stopItem)
        if (mapViewModel.stopsPref.getStopsPref()) {
            clusterManager.addItem(stopItem)
        }
        clusterManager.cluster()
    }

    fun filterZones(filter: MapZonesFilter) {
        // Before the map exists the filter is dropped; createLayout applies the view model's
        // current filter once the map is there.
        if (mapInstance == null) return
        lifecycleScope.launch(getMainContext()) {
            zoneLayer().show(filter)
        }
    }

    @OnClick
    fun focusOnUser() {
        // Nothing happens without a known location; otherwise the view model is asked to center on
        // the user.
        val location = locationViewModel.userLocation.value
        if (location != null) {
            mapViewModel.centerOn(LatLng(location.latitude, location.longitude))
        }
    }

    fun updatePadding() {
        // The padding is left unchanged until the binding exists.
        val container = binding?.fragmentContainer ?: return
        val mode = mapViewModel.mapMode.value
        var offset = 0
        if (mode != null) {
            // Height of the bottom panel in dp for each map mode
            offset = when (mode.ordinal) {
                0, 5 -> -106
                1, 4 -> -76
                2, 3 -> -152
                else -> 0
            }
            offset = app.util.AppHelpers.dpToPx(offset)
        }
        // Posted to the container so it runs after the pending layout pass. The offset is negated
        // into a positive bottom padding, and nothing happens while the map is missing.
        container.post { mapInstance?.setPadding(0, 0, 0, -offset) }
    }

    fun initMap() {
        // Runs on the main context because initMapCoroutine touches the map and the views.
        lifecycleScope.launch(getMainContext()) { initMapCoroutine() }
    }

    fun resetLayout() {
        tripLayer().setVisible(false)
        zoneLayer().setVisible(false)
        // GoogleMap.clear removes every marker, line and tile overlay. The steps below re-add the
        // stop items (only with the stops preference on), return the camera to the stored
        // position, and restore the overlays and the zone filter.
        googleMap.clear()
        clusterManager.clearItems()
        if (mapViewModel.stopsPref.getStopsPref()) {
            clusterManager.addItems(stopItems)
        }
        clusterManager.cluster()
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(previousCameraPosition))
        updateOverlays()
        val filter = mapViewModel.filterLiveData.value
        if (filter != null) filterZones(filter)
    }

    fun refreshSelectedMarker() {
        // The renderer is the StopClusterRenderer set in setupClusterManager; the cast gives
        // access to getMarker.
        val defaultClusterRenderer = clusterManager.renderer as DefaultClusterRenderer<StopItem>
        selectedItem?.run {
            // A selected item whose type is not STOP is not redrawn unselected. Instead it is
            // dropped from stopItems and the cluster, and selectedItem is cleared.
            if (stop.type != CoordLocationType.STOP) {
                stopItems.remove(this)
                clusterManager.removeItem(this)
                clusterManager.cluster()
                selectedItem = null
                return
            }
            // selected is cleared before the icon is rebuilt, because createClusterIcon picks the
            // image from it. zIndex 0 puts the marker back level with the others. A stop currently
            // inside a cluster has no marker, so nothing is redrawn.
            selected = false
            defaultClusterRenderer.getMarker(this)?.run {
                val b = BitmapDescriptorFactory.fromBitmap(createClusterIcon().makeIcon())
                setIcon(b)
                zIndex = 0f
            }
        }
    }

    fun resetToDefault() {
        // Clearing selectedStopItem reaches its observer with null, which skips hideSelection.
        mapViewModel.mapMode.value = MapMode.DEFAULT
        mapViewModel.selectedStopItem.value = null
        showFromToButtons()
    }

    fun showPanel(mode: MapMode, fragment: BaseFragment<*>, tag: String?) {
        // The old selection is unmarked before the mode changes. Without a binding the mode still
        // changes, but no fragment is shown.
        refreshSelectedMarker()
        mapViewModel.mapMode.value = mode
        val activityBinding = binding ?: return
        with(supportFragmentManager.beginTransaction()) {
            replace(activityBinding.fragmentContainer.id, fragment, tag)
            setReorderingAllowed(true)
            // runOnCommit updates the padding once the new panel is in place.
            runOnCommit { updatePadding() }
            commitAllowingStateLoss()
        }
    }

    fun showTrips(trips: List<TripResponse.Trip>) {
        val activityBinding = binding ?: return
        val transaction = supportFragmentManager.beginTransaction()
        val containerId = activityBinding.fragmentContainer.id
        // A trip opened alone (the trip screen's map) has its own ends.
        val tripOrigin = origin ?: trips.first().origin.toSimpleStop()
        val tripDestination = destination ?: trips.first().destination.toSimpleStop()
        val fragment = TripsPagerFragment()
        fragment.arguments = bundleOf(
            "trips" to ArrayList(trips),
            "origin" to tripOrigin,
            "destination" to tripDestination
        )
        // The pager replaces any panel under tag r0. The padding is set right after the commit is
        // queued, using the mode current at that moment.
        transaction.replace(containerId, fragment, "r0")
        transaction.setReorderingAllowed(true)
        transaction.commitAllowingStateLoss()
        updatePadding()
    }

    fun updateOverlays() {
        // The layers may arrive before the map; initMapCoroutine adds them once it is there.
        if (mapInstance == null) return
        // Overlays are added only in default mode. Each call adds a new tile overlay and
        // overwrites the held reference; the held overlay goes first, so that switching a layer off leaves none.
        if (mapViewModel.mapMode.value == MapMode.DEFAULT) {
            // Example: with the tariff preference on but no tariffOverlay loaded yet, the previous
            // overlay stays as it is. The mapDataLayers observer calls this method again when the
            // layers arrive.
            if (mapViewModel.stopsPref.getTariffZonesPref()) {
                val overlay = mapViewModel.mapDataLayers.value?.tariffOverlay
                if (overlay != null) {
                    tariffOverlay?.remove()
                    tariffOverlay = googleMap.addTileOverlay(OverlayTileProvider(overlay).tileOptions)
                }
            } else {
                tariffOverlay?.remove()
                tariffOverlay = null
            }
            if (mapViewModel.stopsPref.getNetworkPref()) {
                val overlay = mapViewModel.mapDataLayers.value?.lineNetworkOverlay
                if (overlay != null) {
                    networkOverlay?.remove()
                    networkOverlay = googleMap.addTileOverlay(OverlayTileProvider(overlay).tileOptions)
                }
            } else {
                networkOverlay?.remove()
                networkOverlay = null
            }
        }
    }

    fun StopItem.createClusterIcon(): IconGenerator {
        // A fresh marker view is inflated on each call, but iconGenerator is shared. The returned
        // generator must be turned into a bitmap with makeIcon before the next call replaces its
        // content.
        val self = layoutInflater.inflate(R.layout.view_marker_stop, null, false)

        iconGenerator.value.run {
            setContentView(self)
            setBackground(null)
        }
        self.findViewById<TextView>(R.id.text_stopname).run {
            text = stop.name
            // INVISIBLE rather than GONE keeps the name's space, so the icon size does not change
            // at the zoom 16 threshold. Example: zoom 15.9 hides the name; 16.0 shows it.
            visibility = if (googleMap.cameraPosition.zoom < 16f) View.INVISIBLE else View.VISIBLE
        }
        self.findViewById<AppCompatImageView>(R.id.image).run {
            setImageResource(if (selected) stop.markerSelected else stop.markerUnselected)
        }
        // The content description follows the same selected flag as the image.
        self.findViewById<AppCompatImageView>(R.id.image).contentDescription =
            self.context.getString(if (selected) stop.markerSelectedAccessibility else stop.markerUnselectedAccessibility)

        return iconGenerator.value
    }

    override fun onBackPressed() {
        // Back leaves the screen only in DEFAULT mode. In every other mode it steps back the same
        // way as the exit button.
        if (mapViewModel.mapMode.value == MapMode.DEFAULT) {
            super.onBackPressed()
            return
        }
        onClickExit()
    }

    @OnClick
    fun onClickExit() {
        val value = mapViewModel.mapMode.value
        when (value) {
            // A null mode does nothing.
            null -> {
            }

            MapMode.ITINERARY, MapMode.DEPARTURE, MapMode.ADDRESSPOINT -> {
                // Only ITINERARY redraws the base map through resetLayout.
                if (mapViewModel.mapMode.value == MapMode.ITINERARY) {
                    resetLayout()
                }
                // With a stop still selected, the screen returns to that stop's panel (departures
                // or address) and stays out of DEFAULT.
                mapViewModel.selectedStopItem.value?.run {
                    hideSelection(this)
                    return
                }

                resetToDefault()
            }

            MapMode.DEFAULT -> {
                refreshSelectedMarker()
                resetToDefault()
            }

            MapMode.DEPARTURE_DETAIL -> {
                // A departure detail opened from the intent or saved state (mapDetail set) closes
                // the screen instead of returning to a stop.
                if (mapViewModel.mapDetail.value != null) {
                    finish()
                    return
                }
                realtimeManager().live(false)
                resetLayout()
                // The old item is replaced by a new selected StopItem for the same stop. Setting
                // selectedStopItem makes its observer call hideSelection, which shows that stop's
                // departure board.
                stopItems.remove(selectedItem)
                val stop = selectedItem?.stop
                if (stop != null) {
                    val si = StopItem(stop, true)
                    stopItems.add(si)
                    mapViewModel.selectedStopItem.value = si
                    mapViewModel.mapMode.value = MapMode.DEPARTURE
                } else {
                    resetToDefault()
                }
                // The journey state and the selected vehicle are cleared, and the detail fragment
                // under that tag is removed. The transaction is committed even when no fragment
                // was found.
                mapViewModel.departureDetail.value = null
                realtimeManager().selectedVehicleId = null
                val transaction = supportFragmentManager.beginTransaction()
                val fragment = supportFragmentManager.findFragmentByTag("ch.mnc.zvv.oneapp.business.map.e")
                if (fragment != null) {
                    transaction.remove(fragment)
                }
                transaction.commitAllowingStateLoss()
            }

            MapMode.TRIP_SELECTED -> {
                // The trip's selected stop is removed from the list and the cluster before the
                // screen returns to default.
                stopItems.remove(selectedItem)
                mapViewModel.selectedStopItem.value?.let {
                    clusterManager.removeItem(it)
                    clusterManager.cluster()
                }
                resetToDefault()
            }

            // These modes close the screen.
            MapMode.WALKINGDISTANCE, MapMode.TRANSPORT -> finish()

            MapMode.MOBILITY_STATION, MapMode.BIKES_STATIONS -> resetToDefault()
        }
    }

    override fun onClusterClick(cluster: Cluster<StopItem>?): Boolean {
        // Zoom in the cluster. Need to create LatLngBounds and including all the cluster items
        // inside of bounds, then animate to center of the bounds.
        val builder = LatLngBounds.Builder()
        cluster?.let {
            cluster.items?.forEach { item ->
                builder.include(item.position)
            }
        }
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 150))
        return true
    }

    override fun onClusterItemClick(item: StopItem): Boolean {
        // The old marker is unmarked, and the posted value reaches hideSelection through the
        // observer. Returning true keeps the default marker behavior from running.
        refreshSelectedMarker()
        mapViewModel.selectedStopItem.postValue(item)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set here, before binding is read below.
        val mapBinding = ActivityMapBinding.inflate(layoutInflater)
        mapBinding.map = mapViewModel
        setContentBinding(mapBinding)

        binding?.let { activityBinding ->
            initMapFragment()

            // The map padding depends on the sticky bar, so the map is set up once it is laid out
            activityBinding.stickyBar.doOnLayout { initMap() }

            val params = activityBinding.fab.layoutParams as CoordinatorLayout.LayoutParams
            params.behavior = AppBarLayout.Behavior().apply { setDragCallback(NoDragAppBarCallback()) }

            // The stops start loading at once, independent of the map; loadJob keeps the Deferred.
            loadJob = lifecycleScope.async(getMainContext()) {
                mapViewModel.loadStops()
            }
        }

        // A refused location permission shows a dialog whose action opens the location settings.
        if (isPermissionPending) {
            showMessageDialogWithResource(R.string.map_location_permission_title, R.string.map_location_permission_missing, { openSettings() }, R.string.action_open_settings_label)
        }

        mapViewModel.tripLoading.observe(this) { loading ->
            binding?.progressBar?.visibility = if (loading == true) View.VISIBLE else View.GONE
        }
        mapViewModel.filterLiveData.observe(this) { filter ->
            if (filter != null) filterZones(filter)
        }
        // Trips that arrive outside ITINERARY mode are not shown.
        timetableViewModel.tripsLiveData.observe(this) { trips ->
            if (trips != null && mapViewModel.mapMode.value == MapMode.ITINERARY) showTrips(trips)
        }
        mapViewModel.mapHighlight.observe(this) { stop ->
            if (stop != null) handleStopSelected(stop)
        }
        // Shown only once the map exists and only in TRIP_SELECTED. Before the map exists,
        // initMapCoroutine shows the trip instead.
        mapViewModel.tripData.observe(this) { trip ->
            if (trip != null && mapInstance != null && mapViewModel.mapMode.value == MapMode.TRIP_SELECTED) {
                showTrips(listOf(trip))
            }
        }
        // A new user location re-evaluates all bindings.
        observeWithLifecycle(locationViewModel.userLocation, this) {
            binding?.invalidateAll()
        }
        lifecycleScope.launch {
            mapViewModel.loadMapDataLayers()
        }
        // A departure element, from extras or saved state, loads its detail in a coroutine.
        mapViewModel.mapDetail.observe(this) { element ->
            if (element != null) lifecycleScope.launch { displayDepartureDetailsCoroutine(element) }
        }
        mapViewModel.mapDataLayers.observe(this) {
            updateOverlays()
        }

        // The vehicle update loop starts only with the live-map preference on, and only if this
        // manager has no job yet.
        if (mapViewModel.stopsPref.getLiveMapPref()) {
            val manager = realtimeManager()
            if (manager.job == null) {
                manager.job = manager.scope.launch(ioContext()) { manager.updateVehicles() }
            }
        }

        mapViewModel.mapMode.observe(this) {
            updatePadding()
        }
        mapViewModel.cameraTarget.observe(this) { target ->
            if (target != null) mapInstance?.animateCamera(CameraUpdateFactory.newLatLng(target))
        }

        mapBinding.scrollView.setOnScrollChangeListener(MapScrollListener(mapBinding, this))

        // Each extra is read from saved state first and falls back to the intent. From Android 13
        // (TIRAMISU) the typed getParcelable overload is used; earlier versions use the untyped
        // one.
        val selectedStop = savedInstanceState?.let {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) it.getParcelable<Stop>(selectedStopKey)
            else it.getParcelable(selectedStopKey, Stop::class.java)
        } ?: intent.extras?.let {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) it.getParcelable<Stop>(selectedStopKey)
            else it.getParcelable(selectedStopKey, Stop::class.java)
        }
        // A saved or passed stop starts in DEPARTURE, unselected. The selectedStopItem observer
        // registered in createLayout shows its board once the map is ready, because LiveData hands
        // its latest value to a new observer.
        if (selectedStop != null) {
            mapViewModel.selectedStopItem.value = StopItem(selectedStop, false)
            mapViewModel.mapMode.value = MapMode.DEPARTURE
        }

        val tripData = savedInstanceState?.let {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) it.getParcelable<TripResponse.Trip>(selectedTripKey)
            else it.getParcelable(selectedTripKey, TripResponse.Trip::class.java)
        } ?: intent.extras?.let {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) it.getParcelable<TripResponse.Trip>(selectedTripKey)
            else it.getParcelable(selectedTripKey, TripResponse.Trip::class.java)
        }
        // A trip sets TRIP_SELECTED. If it has a uuid, the progress bar shows through the
        // tripLoading observer while its zones load in the view model's scope.
        if (tripData != null) {
            val viewModel = mapViewModel
            viewModel.tripData.value = tripData
            viewModel.mapMode.value = MapMode.TRIP_SELECTED
            val uuid = tripData.uuid
            if (uuid != null) {
                viewModel.tripLoading.value = true
                viewModel.viewModelScope.launch {
                    viewModel.loadTripZones(uuid)
                }
            }
        }

        val detailStop = savedInstanceState?.let {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) it.getParcelable<Stop>(departureStop)
            else it.getParcelable(departureStop, Stop::class.java)
        } ?: intent.extras?.let {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) it.getParcelable<Stop>(departureStop)
            else it.getParcelable(departureStop, Stop::class.java)
        }
        // Later blocks override the mode set by earlier ones. With both a trip and a departure
        // element, the screen opens in DEPARTURE_DETAIL.
        if (detailStop != null) {
            mapViewModel.departureStop.value = detailStop
            mapViewModel.mapMode.value = MapMode.DEPARTURE_DETAIL
        }

        val detailElement = savedInstanceState?.let {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) it.getParcelable<DepartureElement>(departureElement)
            else it.getParcelable(departureElement, DepartureElement::class.java)
        } ?: intent.extras?.let {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) it.getParcelable<DepartureElement>(departureElement)
            else it.getParcelable(departureElement, DepartureElement::class.java)
        }
        if (detailElement != null) {
            mapViewModel.mapDetail.value = detailElement
            mapViewModel.mapMode.value = MapMode.DEPARTURE_DETAIL
        }

        // resetToDefault runs only when the mode still reads DEFAULT after the extras; it clears
        // the selection and shows the from/to buttons.
        if (mapViewModel.mapMode.value == MapMode.DEFAULT) {
            resetToDefault()
        }

        refreshLiveMapFlag()
    }

    @OnClick
    fun onPurchase() {
        // Requires origin, destination and tripData all to be set; a null in any of them throws.
        val tripOrigin = origin!!
        val tripDestination = destination!!
        val trip = mapViewModel.tripData.value!!
        startTripOrder(tripOrigin, tripDestination, trip, SaleFunnel.TimetableMap, purchaseLauncher)
    }

    override fun onResume() {
        super.onResume()

        // Live vehicles resume on return only in DEFAULT mode.
        if (mapViewModel.mapMode.value == MapMode.DEFAULT) {
            loadDefault()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys match those read in onCreate, so a recreated activity restores the selection,
        // trip, departure detail and departure stop.
        mapViewModel.selectedStopItem.value?.let { outState.putParcelable(selectedStopKey, it.stop) }
        mapViewModel.tripData.value?.let { outState.putParcelable(selectedTripKey, it) }
        mapViewModel.mapDetail.value?.let { outState.putParcelable(departureElement, it) }
        mapViewModel.departureStop.value?.let { outState.putParcelable(departureStop, it) }
    }

    @OnClick
    fun onSearchStop() {
        // The search starts with no preset stop; a picked stop goes to handleStopSelected.
        searchLauncher.launch(StopRequestType.MAP_LOCATION_REQUEST to null)
    }

    @OnClick
    fun openOptionsSheet() {
        if (!mapOptionsSheet.isAdded) {
            mapOptionsSheet.show(supportFragmentManager, "MapOptionsSheet")
        }
    }

    @OnClick
    fun openSettings() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    private fun setupClusterManager(map: GoogleMap) {
        // Guarded so that a second createLayout keeps the first manager and its listeners.
        if (!::clusterManager.isInitialized) {
            val manager = ClusterManager<StopItem>(this, map)
            clusterManager = manager
            val renderer = StopClusterRenderer(this, map, clusterManager)
            // Marker animation off, distance-based clustering, and this activity as the listener
            // for both cluster and item taps.
            renderer.setAnimation(false)
            manager.renderer = renderer
            manager.setAlgorithm(NonHierarchicalDistanceBasedAlgorithm())
            manager.setOnClusterItemClickListener(this)
            manager.setOnClusterClickListener(this)
        }
    }

    fun refreshLiveMapFlag() {
        // Live vehicles are enabled only when the map is ready and the live-map preference is on.
        realtime.enabled = mapViewModel.isMapReady() && mapViewModel.stopsPref.getLiveMapPref()
    }

    fun hideSelection(stopItem: StopItem) {
        // Addresses and points of interest get ADDRESSPOINT mode with the from/to buttons. Other
        // items show a departure board, unless the stops preference is off, which returns the map
        // to default.
        val isPointOfInterestType = listOf(CoordLocationType.POI, CoordLocationType.ADR).contains(stopItem.stop.type)
        when {
            isPointOfInterestType -> {
                mapViewModel.mapMode.value = MapMode.ADDRESSPOINT
                showFromToButtons()
                refreshSelectedMarker()
                if (stopItem !in stopItems) {
                    addStopItem(stopItem)
                }
            }
            !mapViewModel.stopsPref.getStopsPref() -> resetToDefault()
            else -> {
                // The board is built for the view model's selected item, not for the parameter.
                // With none set, no board is shown.
                val stopItemAux = mapViewModel.selectedStopItem.value
                if (stopItemAux != null) {
                    binding?.run {
                        mapViewModel.mapMode.value = MapMode.DEPARTURE
                        with(this@MapActivity.supportFragmentManager.beginTransaction()) {
                            // Departures start from the current local time.
                            val timePoint = getLocalDate().timeInMillis
                            val fragment = DepartureBoardFragment.getInstance(stopItemAux.stop, showMap = false, showFooter = false, tab = null, timePoint = timePoint, sbbId = null)
                            replace(fragmentContainer.id, fragment, "d")
                            departureFragment = fragment
                            setReorderingAllowed(true)
                            commitAllowingStateLoss()
                            updatePadding()
                        }
                    }
                }
            }
        }
        // Every branch then marks the item, moves the camera to it and redraws its marker with
        // zIndex 1, so it sits above unselected stops.
        stopItem.selected = true
        selectedItem = stopItem
        googleMap.animateCamera(CameraUpdateFactory.newLatLng(stopItem.position))

        (clusterManager.renderer as DefaultClusterRenderer<StopItem>).run {
            getMarker(stopItem)?.run {
                setIcon(BitmapDescriptorFactory.fromBitmap(stopItem.createClusterIcon().makeIcon()))
                zIndex = 1f
            }
        }

        // An existing board under tag d receives the new stop through its view model.
        val fragment = supportFragmentManager.findFragmentByTag("d") as? DepartureBoardFragment
        fragment?.run {
            viewModel().selectedStop.set(stopItem.stop)
        }
        binding?.executePendingBindings()
    }

    fun showFromToButtons() {
        // Replaces the panel with the from/to buttons; the padding then follows the current mode.
        binding?.run {
            with(supportFragmentManager.beginTransaction()) {
                replace(fragmentContainer.id, MapFromToButtonsFragment(), "MapFromToButtonsFragment")
                setReorderingAllowed(true)
                commitAllowingStateLoss()
                updatePadding()
            }
        }
    }

    fun createLayout() {
        googleMap.run {
            // Zoom stays between 7 and 20, and the camera target stays inside
            // Constants.SWITZERLAND_BOUNDS. The bottom padding equals the sticky bar's bottom,
            // which is why initMap waits for its layout.
            setMinZoomPreference(7f)
            setMaxZoomPreference(20f)
            setLatLngBoundsForCameraTarget(Constants.SWITZERLAND_BOUNDS)
            setPadding(0, 0, 0, binding?.stickyBar?.bottom ?: 0)

            val map = this
            // On each idle the zoom is recorded and the cluster manager reclusters; then a new
            // CameraIdleListener handles the same idle.
            setOnCameraIdleListener {
                currentZoom = map.cameraPosition.zoom
                clusterManager.onCameraIdle()
                CameraIdleListener(this@MapActivity, map).onCameraIdle()
            }
            // Map taps go to the live-vehicle manager.
            setOnMapClickListener { latLng -> realtime.onMapClick(latLng) }
            setOnCameraMoveListener(MapListener(this@MapActivity, 2))
        }

        // A known user location replaces the start camera. The position stored next is where
        // resetLayout returns.
        locationViewModel.userLocation.value?.let { location ->
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 17f))
        }
        previousCameraPosition = googleMap.cameraPosition

        // The current zone filter is applied now, since filterZones dropped any earlier call while
        // the map was missing.
        mapViewModel.filterLiveData.value?.let { filter ->
            filterZones(filter)
        }

        setupClusterManager(googleMap)
        // The cluster manager's marker manager takes the map's marker clicks in a post of its own;
        // MapListener, which hands the stop markers on to it, is set after that.
        binding?.root?.post { googleMap.setOnMarkerClickListener(MapListener(this, 2)) }

        with(mapViewModel) {
            mapTitle.observe(this@MapActivity) { title ->
                supportActionBar?.title = title
            }

            // Registered here, after the cluster manager exists, because hideSelection uses it. A
            // selection set earlier in onCreate arrives now as the latest value.
            selectedStopItem.observe(this@MapActivity) { item ->
                if (item != null) hideSelection(item)
            }
            // The stops loaded for the shown area become cluster items (MapActionCallback kind 8).
            stopsOnMap.observe(this@MapActivity, MapActionCallback(this@MapActivity, 8))
        }

        // A stop name in the intent is looked up with a limit of one result, and the progress bar
        // shows while it loads.
        val stopName = intent.getStringExtra("stop name")
        if (stopName != null) {
            binding?.progressBar?.visibility = View.VISIBLE
            lifecycleScope.launch(ioContext()) {
                val stop = hafasRepository.getLocations(stopName, 1).elements?.firstOrNull()?.let { stopFromStopOrCoordLocation(it) }
                // Back on the main context, a found stop becomes the selection, which its observer
                // then shows. No match only hides the progress bar.
                withContext(getMainContext()) {
                    binding?.progressBar?.visibility = View.GONE
                    if (stop != null) {
                        mapViewModel.selectedStopItem.value = StopItem(stop, true)
                    }
                }
            }
        }
    }
}
