package ch.mnc.zvv.oneapp.business.home.views.timetable

import com.google.android.gms.maps.GoogleMap

internal class MapReferenceBinder(
    private val viewModel: TimetableViewModel2
) {
    suspend fun bind(mapView: GoogleMap?) {
        // Both layers share one weak reference, so neither keeps the map alive.
        val reference = java.lang.ref.WeakReference(mapView)
        viewModel.stopsLazy.value.mapRef = reference
        viewModel.routesLazy.value.mapRef = reference
    }
}

/** The timetable map is ready: both marker layers draw on it from now on. */
suspend fun TimetableViewModel2.onMapLoaded(map: GoogleMap) = MapReferenceBinder(this).bind(map)
