/*
 * Keeps the timetable map's stop and bike marker layers in step with the camera, and builds those
 * layers on the view model's scope. Each layer holds the map weakly. The refresher reads that map
 * and, depending on the matching map option, either loads markers for the visible bounds and zoom
 * or clears the layer.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.map.PublibikeStationRenderer
import ch.mnc.zvv.oneapp.business.map.MobilityStationLayer

internal class MapBoundsRefresher(
    private val viewModel: TimetableViewModel2
) : () -> Any? {
    override fun invoke(): Any? {
        val bikeMarkers by viewModel.routesLazy
        val stopMarkers by viewModel.stopsLazy
        // A NullPointerException while reading the stop layer's reference ends the refresh with
        // Unit before either layer is touched.
        val mapView = try {
            stopMarkers.mapRef.get()
        } catch (e: NullPointerException) {
            return Unit
        }
        val options = viewModel.mapOptions
        return try {
            mapView?.let {
                if (options.mobilityPref) {
                    stopMarkers.onCameraChanged(
                        it.projection.visibleRegion.latLngBounds,
                        it.cameraPosition.zoom
                    )
                } else {
                    stopMarkers.clearMarkers(true)
                }
            }
            // The bike layer reads its own reference, so it is refreshed even when the stop layer
            // has no map. The try then yields this map or null.
            bikeMarkers.mapRef.get()?.also { mapView ->
                if (options.bikesPref) {
                    bikeMarkers.onCameraChanged(
                        mapView.projection.visibleRegion.latLngBounds,
                        mapView.cameraPosition.zoom
                    )
                } else {
                    bikeMarkers.clearMarkers(true)
                }
            }
        } catch (e: NullPointerException) {
            Unit
        }
    }
}

/**
 * Layers built on viewModelScope stop their work when the view model is cleared.
 */
internal class StopMarkersFactory(
    private val viewModel: TimetableViewModel2
) : () -> MobilityStationLayer {
    override fun invoke(): MobilityStationLayer {
        return MobilityStationLayer(viewModel.viewModelScope)
    }
}

internal class BikeMarkersFactory(
    private val viewModel: TimetableViewModel2
) : () -> PublibikeStationRenderer {
    override fun invoke(): PublibikeStationRenderer {
        return PublibikeStationRenderer(viewModel.viewModelScope)
    }
}
