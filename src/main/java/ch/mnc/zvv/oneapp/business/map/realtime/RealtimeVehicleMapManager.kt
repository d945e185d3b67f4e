/*
 * Keeps realtime vehicle markers on the map in step with the vehicle stream. live launches an IO
 * job that collects the stream into updateVehicle, which stores each vehicle, flags a refresh and
 * moves its marker. Stopping cancels the job and removes the markers. refreshMarkers removes
 * markers outside visibleBounds and re-icons the rest: small bitmaps when zoomed with nothing
 * selected, full line icons otherwise. vehicles is a synchronized map because the IO job writes
 * it.
 */
package ch.mnc.zvv.oneapp.business.map.realtime

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData

import ch.mnc.zvv.oneapp.business.map.RealtimeStreams
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.models.RTVehicle

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Job
import java.util.Collections

class RealtimeVehicleMapManager(
    lifecycleScope: LifecycleCoroutineScope
) : MarkerManager(lifecycleScope) {

    val vehicleFlow = RealtimeStreams()
    val vehicles: MutableMap<String, RTVehicle> = Collections.synchronizedMap(mutableMapOf())
    var selectedVehicleId: String? = null
    var visibleBounds: LatLngBounds? = null
    /**
     * Set by each vehicle update; refreshMarkers returns at once while it is false.
     */
    var pendingRefresh = false
    val lifecycleObserver = MutableLiveData<Boolean>()
    
    var refreshJob: Job? = null

    /** Whether the markers are zoomed in; each change refreshes the markers, debounced. */
    val isVisible get() = lifecycleObserver

    /** Live vehicles are shown only while enabled (map ready and the live-map preference on). */
    var enabled = false

    /** The running vehicle update, if any. */
    var job: Job? = null

    val scope get() = lifecycleScope

    suspend fun refreshMarkers(isZoomed: Boolean) = refreshMarkers(this, isZoomed)

    /** Collects the vehicle stream until cancelled, placing one marker per vehicle. */
    suspend fun updateVehicles() = RealtimeVehicleCollector(this).collect()

    fun updateVehicle(vehicle: RTVehicle) {
        // Storing the vehicle under the same id as its marker lets refreshMarkers find its bitmaps
        // from the marker key.
        vehicles[vehicle.vehicleId] = vehicle
        pendingRefresh = true
        updateMarker(vehicle.position, vehicle.smallBackgroundBitmap, vehicle.vehicleId)
    }

    /** Starts or stops the vehicle updates; stopping removes every vehicle marker. */
    fun live(on: Boolean) {
        if (on && enabled) {
            // The null check keeps repeated live(true) calls from launching a second collection
            // job.
            if (job == null) job = scope.launch(CoroutineHelpers.getIoContext()) { updateVehicles() }
        } else {
            job?.cancel()
            job = null
            // Passing false removes every marker, the selected vehicle's included.
            removeMarkers(false)
        }
    }

    /** A tap on the map outside a marker drops the vehicle selection. */
    fun onMapClick(latLng: LatLng) {
        selectedVehicleId = null
    }

    init {
        // Launched at construction in lifecycleScope, so the visibility collector runs as long as
        // that scope does.
        lifecycleScope.launch { DebouncedVisibilityCollector(this@RealtimeVehicleMapManager).collectVisibility() }
    }
 
    fun clearRealtimeVehicleMarkers(excludeSelected: Boolean) = removeMarkers(excludeSelected)

    /** The vehicle markers by vehicle id. */
    val markerByVehicle: Map<String, Marker?> get() = markers

    /**
     * With excludeSelected the selected vehicle's marker is kept; the keys are copied into an
     * array first, so removeMarker can change markers without disturbing this loop.
     */
    fun removeMarkers(excludeSelected: Boolean) {
        val toRemove = markers.keys.filter { vehicleId ->
            !excludeSelected || vehicleId != selectedVehicleId
        }.toTypedArray()
        toRemove.forEach { vehicleId ->
            removeMarker(vehicleId)
        }
    }

    companion object {
        suspend fun refreshMarkers(manager: RealtimeVehicleMapManager, isZoomed: Boolean) {
            if (!manager.pendingRefresh) return

            // Update marker visibility based on bounds
            val toChangeIcon = mutableMapOf<String, Marker>()
            val toRemove = mutableListOf<String>()

            manager.updateQueue.awaitIdle()

            for (entry in manager.markers) {
                // Without known bounds no entry is checked, so nothing is removed or re-iconed.
                val bounds = manager.visibleBounds ?: continue
                // Each check runs on the main thread, where MarkerBoundsCheck reads the marker's
                // position.
                withContext(Dispatchers.Main) {
                    MarkerBoundsCheck(entry.value, bounds, toChangeIcon, entry as MutableMap.MutableEntry<String, Marker>, toRemove).check()
                }
            }

            // remove markers
            manager.updateQueue.flush()
            // Removals wait until the loop over markers is done, so that map is not changed while
            // it is being iterated.
            toRemove.forEach {
                manager.removeMarker(it)
            }
            // Set marker bitmaps
            for (entry in toChangeIcon) {
                // Markers with no stored vehicle keep their current icon.
                val vehicle = manager.vehicles[entry.key] ?: continue
                val icon = BitmapDescriptorFactory.fromBitmap(
                    if (isZoomed && manager.selectedVehicleId == null) {
                        vehicle.smallBackgroundBitmap
                    } else {
                        MarkerManager.getRealtimeIcon(
                            vehicle.lineName,
                            vehicle.backgroundColor,
                            vehicle.textColor
                        )
                    }
                )
                withContext(Dispatchers.Main) {
                    MarkerIconUpdater(entry.value, icon).update()
                }
            }
        }
    }
}
