/*
 * Keeps the stop markers drawn on a weakly held map and decides when subclasses must load stops.
 * Camera changes go through onCameraChanged. Below the minimum zoom it clears the markers.
 * Otherwise it starts a new loadStops job when the view leaves the last padded region or a minute
 * has passed. Subclasses call addMarker for each stop they find, and each marker is added to the
 * map and to markers in a launched coroutine. Selecting a marker swaps its icon for the selected
 * variant, and that marker is kept through clears.
 */
package ch.mnc.zvv.oneapp.business.map

import app.context.AppUtils.appContext
import androidx.core.graphics.drawable.toBitmap
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.time.Duration
import java.time.LocalDateTime

/**
 * Runs on the manager's scope. If the map has been collected, the marker is dropped; otherwise the
 * new marker is recorded under its item.
 */
private class AddStationMarkerContinuation(private val markerManager: StopMarkerManager, private val item: Identifiable, private val markerOptions: MarkerOptions) {
    suspend operator fun invoke() {
        val map = markerManager.mapRef.get()
        map?.addMarker(markerOptions)?.let { marker ->
            markerManager.markers[item] = marker
        }
    }
}

abstract class StopMarkerManager(val scope: CoroutineScope) {
    /**
     * The one selected stop and its marker; clearMarkers keeps this marker on the map and in
     * markers.
     */
    protected var selectedMarker: Pair<Identifiable, Marker>? = null
    protected var loadJob: Job? = null
    /**
     * The padded area covered by the last load; null makes the next camera change above minZoom
     * load again.
     */
    protected var visibleRegion: VisibleRegion? = null
    protected var lastLoadTime: LocalDateTime? = null

    var mapRef = WeakReference<GoogleMap?>(null)
    /**
     * Keeps insertion order; addMarker treats a null value the same as a missing entry.
     */
    val markers = LinkedHashMap<Identifiable, Marker?>()

    /**
     * Degrees added around the view before it is stored as visibleRegion.
     */
    protected val boundsPadding = 0.015
    protected abstract val minZoom: Float
    protected val refreshInterval = Duration.ofMinutes(1)
    protected abstract fun getMarkerIcon(stop: Identifiable, selected: Boolean): Int
    abstract suspend fun loadStops(bounds: LatLngBounds)

    fun clearMarkers(clearRegion: Boolean) {
        for (mrk in markers.entries.iterator()) {
            // The selected marker is not removed, so it survives the clear and is put back below.
            if (mrk.value != selectedMarker?.second) {
                mrk.value?.remove()
            }
        }

        markers.clear()

        // Puts the kept selected marker back so that later selectMarker lookups still find it.
        selectedMarker?.let {
            markers[it.first] = it.second
        }

        if (clearRegion) {
            visibleRegion = null
        }
    }

    fun selectMarker(marker: Marker): Identifiable? {
        // A linear search over all markers; an unknown marker returns null and changes nothing.
        val entry = markers.entries.find { it.value == marker }
        entry?.key?.let { stop ->
            if (selectedMarker?.second != marker) deselectMarker()

            // Centres the camera on the tapped marker before its icon is switched.
            mapRef.get()?.animateCamera(CameraUpdateFactory.newLatLng(marker.position))
            marker.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(appContext, getMarkerIcon(stop, true))?.let { BitmapDescriptorFactory.fromBitmap(it.toBitmap()) })
            // Stored before the callback runs, so a subclass that reads selectedMarker in
            // onMarkerSelected sees this stop.
            selectedMarker = stop to marker
            onMarkerSelected(stop)

            return stop
        }

        return null
    }

    protected abstract fun onMarkerSelected(marker: Identifiable)

    fun deselectMarker() {
        selectedMarker?.let { marker ->
            marker.second.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(appContext, getMarkerIcon(marker.first, false))?.let { BitmapDescriptorFactory.fromBitmap(it.toBitmap()) })
            selectedMarker = null

            // With no map the zoom counts as 0, so the markers are cleared; the selection was
            // already reset above, so this clear keeps no marker.
            if ((mapRef.get()?.cameraPosition?.zoom ?: 0f) < minZoom) {
                clearMarkers(false)
            }
        }
    }

    protected fun addMarker(position: LatLng, identifiable: Identifiable) {
        // Skips items that are already drawn and the selected stop, compared by identifier, so
        // repeated loads do not stack duplicate markers.
        if (markers[identifiable] == null && selectedMarker?.first?.identifier != identifiable.identifier) {
            val markerOptions = MarkerOptions()
                .position(position)
                .icon(androidx.appcompat.content.res.AppCompatResources.getDrawable(appContext, getMarkerIcon(identifiable, false))?.let { BitmapDescriptorFactory.fromBitmap(it.toBitmap()) })
                .zIndex(.5f)
            // The options are built now, and the map is only touched inside the launched
            // coroutine.
            scope.launch {
                AddStationMarkerContinuation(this@StopMarkerManager, identifiable, markerOptions).invoke()
            }
        }
    }

    /** Loads the items of the visible [bounds] at [zoom] (see onCameraChanged). */
    fun loadInBounds(bounds: LatLngBounds, zoom: Float) = onCameraChanged(bounds, zoom)

    fun clearSelection() = deselectMarker()

    fun onCameraChanged(gBounds: LatLngBounds, zoom: Float) {
        mapRef.get()?.let { map ->
            if (zoom < minZoom) {
                // Below minZoom the region is forgotten and every marker except the selected one
                // is cleared, so zooming back in always reloads.
                visibleRegion = null
                clearMarkers(false)
                return
            }

            // The coverage test uses the current projection, while gBounds is only passed on to
            // loadStops.
            val mapRegion = map.projection.visibleRegion
            val v = visibleRegion
            // Reloads when nothing has been loaded yet, when the view's near-left or far-right
            // corner lies outside the stored region, or when lastLoadTime plus one minute is not
            // after now. Example: a load at 12:00:00 lets small pans skip reloading until
            // 12:01:00.
            if (v == null || mapRegion.nearLeft.latitude < v.nearLeft.latitude || mapRegion.nearLeft.longitude < v.nearLeft.longitude
                || mapRegion.farRight.latitude > v.farRight.latitude || mapRegion.farRight.longitude > v.farRight.longitude
                || lastLoadTime?.plus(refreshInterval)?.isAfter(LocalDateTime.now()) != true
            ) {
                // The stored region is the view with nearLeft moved down and left and farRight
                // moved up and right by 0.015 degrees, so pans within that margin reuse the last
                // load.
                visibleRegion = VisibleRegion(
                    LatLng(mapRegion.nearLeft.latitude - boundsPadding, mapRegion.nearLeft.longitude - boundsPadding),
                    LatLng(mapRegion.nearRight.latitude + boundsPadding, mapRegion.nearRight.longitude - boundsPadding),
                    LatLng(mapRegion.farLeft.latitude - boundsPadding, mapRegion.farLeft.longitude + boundsPadding),
                    LatLng(mapRegion.farRight.latitude + boundsPadding, mapRegion.farRight.longitude + boundsPadding),
                    LatLngBounds(mapRegion.nearLeft, mapRegion.farRight)
                )
                lastLoadTime = LocalDateTime.now()
                // Cancels an unfinished load so that only the newest bounds fill in markers.
                loadJob?.cancel()
                loadJob = scope.launch {
                    loadStops(gBounds)
                }
            }
        }
    }
}
