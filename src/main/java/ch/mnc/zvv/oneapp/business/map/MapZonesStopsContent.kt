/*
 * Draws stop markers and fare zones on a Google map below an optional title. Four view-model flows
 * drive recomposition. The stops feed both the markers and a camera fit, and the zones filter
 * feeds a remembered ZoneLayer that redraws its overlay. The file-level opt-in is needed because
 * MapEffect is experimental.
 */
@file:OptIn(MapsComposeExperimentalApi::class)

package ch.mnc.zvv.oneapp.business.map

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.google.maps.android.compose.rememberMarkerState
import java.lang.ref.WeakReference

/**
 * The zones map: a marker per stop (the others faded while one is selected), the fare zones the
 * filter lets through, and the camera fitted to all stops once the map is loaded.
 */
@Composable
fun MapZonesStopsContent(viewModel: MapViewModel) {
    val stops by viewModel.stops.collectAsState()
    val selectedStop by viewModel.selectedStop.collectAsState()
    val title by viewModel.title.collectAsState()
    val zonesFilter by viewModel.zonesFilter.collectAsState()
    // Remembered so that the same layer and its current overlay survive recomposition; show()
    // replaces that overlay rather than adding a second one.
    val zoneLayer = remember { ZoneLayer() }

    Column(Modifier.fillMaxSize()) {
        title?.let { Text(it, Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge) }
        GoogleMap(Modifier.fillMaxSize()) {
            // Each marker's state is keyed by didok. With three stops and the second selected, the
            // alphas are 0.5, 1 and 0.5.
            stops.orEmpty().forEach { stop ->
                Marker(
                    state = rememberMarkerState(stop.didok.toString(), LatLng(stop.latitude, stop.longitude)),
                    title = stop.name,
                    alpha = if (selectedStop == null || selectedStop == stop) 1f else 0.5f,
                )
            }
            MapEffect(stops) { map ->
                val all = stops
                // LatLngBounds.Builder.build() throws when no point was included, so a null or
                // empty list skips the camera fit.
                if (!all.isNullOrEmpty()) {
                    val bounds = LatLngBounds.Builder().apply { all.forEach { include(LatLng(it.latitude, it.longitude)) } }.build()
                    // The bounds need the map's size, which is known once it is loaded.
                    map.setOnMapLoadedCallback { map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100)) }
                }
            }
            // Reruns when the filter changes. A null filter leaves the zones already drawn as they
            // are.
            MapEffect(zonesFilter) { map ->
                zonesFilter?.let { filter ->
                    viewModel.fetchZones()
                    // show() returns early without a map reference, so the map must be set before
                    // it is called.
                    zoneLayer.mapReference = WeakReference(map)
                    zoneLayer.show(filter)
                    // Cleared once show() returns, even when ZonesHolder had no zones and nothing
                    // was drawn.
                    viewModel.loading.value = false
                }
            }
        }
    }
}
