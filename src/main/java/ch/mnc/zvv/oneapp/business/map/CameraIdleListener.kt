/*
 * Reloads map content for the visible area whenever the camera comes to rest. Stops, mobility and
 * bike markers each load only while their preference is on, and the mobility and bike layers are
 * cleared when their preference is off. While realtime vehicles are pending or selected, the
 * vehicle stream is also narrowed to the same area.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.ubique.viadi.sdk.realtime.model.BoundingBoxFilter
import ch.ubique.viadi.sdk.realtime.model.LatLng
import com.google.android.gms.maps.GoogleMap

class CameraIdleListener(private val activity: MapActivity, private val map: GoogleMap) : GoogleMap.OnCameraIdleListener {
    /**
     * The bounds come from the activity's map, while the zoom passed to the layers comes from the
     * map given to this listener.
     */
    override fun onCameraIdle() = activity.googleMap.projection.visibleRegion.latLngBounds.let { bounds ->
        if (activity.viewModel.shouldLoadMapData())
        {
            if (activity.viewModel.preferences.stopsPref) activity.viewModel.loadStopsInBoundingBox(bounds)
            // A disabled layer has its markers cleared with false instead of being loaded.
            if (activity.viewModel.preferences.mobilityPref) activity.mobilityLayer.loadInBounds(bounds, map.cameraPosition.zoom) else null.run { activity.mobilityLayer.clearMarkers(false) }
            if (activity.viewModel.preferences.bikesPref) activity.bikesLayer.loadInBounds(bounds, map.cameraPosition.zoom) else null.run { activity.bikesLayer.clearMarkers(false) }
        }
        // Realtime vehicles only follow the visible area while they are requested
        if (activity.realtimeManager().pendingRefresh || activity.viewModel.realtimeSelection.value != null)
                // The filter takes the north-west and south-east corners. For example, SW (47.3,
                // 8.4) and NE (47.4, 8.6) give (47.4, 8.4) and (47.3, 8.6). The bounds are stored
                // on the realtime manager before the filter is passed on.
                activity.realtimeManager().vehicleFlow.geofencedStream.updateBoundingBoxFilter(BoundingBoxFilter(LatLng(bounds.northeast.latitude,
                        bounds.southwest.longitude),
                        LatLng(bounds.southwest.latitude,
                        bounds.northeast.longitude)).apply { activity.realtimeManager().visibleBounds = bounds})
    }
}
