/*
 * Turns the map screen's camera moves, marker taps and activity results into actions on
 * MapActivity and its view model. Camera moves update the zoom state, swap stop icons when the
 * zoom crosses 16, and resync the zone overlay and map state. A tapped marker is tried in turn as
 * a realtime vehicle, a mobility station, a bike station and finally a cluster item. Activity
 * results are dispatched by the type given at construction.
 */
package ch.mnc.zvv.oneapp.business.map

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.startTripOrder
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.business.map.models.StopItem
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.launch

class MapListener(
    private val activity: MapActivity,
    private val type: Int
) : androidx.activity.result.ActivityResultCallback<Any?>, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraMoveListener {
    override fun onCameraMove() {
        val zoom = activity.googleMap.cameraPosition.zoom
        activity.lifecycleScope.launch {
            UpdateZoomStateCoroutine(activity, zoom)()
        }

        // Stop icons are rebuilt whenever the zoom crosses the detail level
        if (activity.googleMap.cameraPosition.zoom >= 16f && !activity.clustersExpanded) {
            // The flag makes the rebuild happen once per crossing: going from 15.5 to 16.2
            // rebuilds the icons and sets it, and a later move to 16.8 skips the loop.
            activity.clustersExpanded = true
            activity.clusterManager?.algorithm?.items?.forEach {
                (activity.clusterManager!!.renderer as StopClusterRenderer).getMarker(it)
                    ?.setIcon(BitmapDescriptorFactory.fromBitmap(activity.stopIconFor(it).makeIcon()))
            }
        } else if (activity.googleMap.cameraPosition.zoom < 16f && activity.clustersExpanded) {
            activity.clustersExpanded = false

            activity.clusterManager?.algorithm?.items?.forEach {
                (activity.clusterManager!!.renderer as StopClusterRenderer).getMarker(it)
                    ?.setIcon(BitmapDescriptorFactory.fromBitmap(activity.stopIconFor(it).makeIcon()))
            }
        }

        activity.zonesOverlay?.onCameraMove()

        activity.syncMapState()
    }

    override fun onActivityResult(argument: Any?) {
        when (type) {
            0 -> {
                // Type 0: the result is cast to a pair whose second part is a Stop, or to null,
                // and is shown on the IO context.
                val show = argument as Pair<*, Stop>?
                activity.lifecycleScope.launch(CoroutineHelpers.ioContext) {
                    ShowStopCoroutine(activity, show)()
                }
            }
            1 -> {
                // Type 1: any result other than RESULT_OK is ignored; on OK, fromStop, toStop and
                // the trip selection must all be set, because the !! calls throw otherwise.
                if ((argument as ActivityResult).resultCode != Activity.RESULT_OK) return
                activity.startTripOrder(
                    activity.fromStop!!,
                    activity.toStop!!,
                    activity.mapViewModel().tripSelection.value!!,
                    SaleFunnel.TimetableMap
                )
            }
            else -> {
                val expand = argument as Pair<StopRequestType, Stop>?
                activity.lifecycleScope.launch {
                    StopSelectionCoroutine(activity, expand)()
                }
            }
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        val tool = activity.realtimeManager()
        // The vehicle is looked up only while lifecycleObserver does not hold true. The tapped
        // marker is matched back to its vehicle id by scanning markerByVehicle, and that id,
        // possibly null, becomes the selected vehicle.
        val tooltip = if (tool.lifecycleObserver.value != true) {
            val stop = tool.markerByVehicle.filterValues { it == marker }.keys.firstOrNull()
            tool.selectedVehicleId = stop
            tool.vehicles[stop]
        } else {
            null
        }
        if (tooltip != null) {
            if (activity.binding != null) {
                activity.mapViewModel().focusedVehicle.value = tooltip
                activity.mapViewModel().mapMode.value = MapMode.DEPARTURE_DETAIL
                // Entering departure detail removes all stop items and realtime markers before the
                // vehicle's route is loaded on the IO context.
                activity.clusterManager!!.removeItems(activity.stopItems)
                activity.clusterManager!!.cluster()
                activity.clusterManager!!.clearItems()
                activity.realtimeManager().removeMarkers(true)
                activity.lifecycleScope.launch(CoroutineHelpers.ioContext) {
                    activity.VehicleRouteCoroutine(tooltip)
                }
                activity.refreshDetailSheet()
                return true
            }
            // A vehicle hit consumes the click even when the binding is gone.
            return true
        }
        activity.mobilityMarkers().itemFor(marker)?.let {
            activity.openMarkerSheet(
                MapMode.MOBILITY_STATION,
                MobilityShareFragment(it),
                "w0"
            )
            return true
        }
        activity.publibikeMarkers().itemFor(marker)?.let {
            activity.openMarkerSheet(
                MapMode.BIKES_STATIONS,
                PublibikeStationSheet(it),
                "B0"
            )
            return true
        }
        // Returning true suppresses the Google Maps default of centring on the marker and opening
        // its info window; without a cluster manager, the click is not consumed.
        return activity.clusterManager?.onMarkerClick(marker) ?: false
    }
}
