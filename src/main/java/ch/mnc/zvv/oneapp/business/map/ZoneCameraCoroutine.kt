package ch.mnc.zvv.oneapp.business.map

import android.content.Context
import androidx.compose.runtime.State
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CallbackDispatcher
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import ch.mnc.zvv.oneapp.business.timetable.ZonesMapOverlay
import ch.mnc.zvv.oneapp.api.ubique.ZonesResponse
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The zones map's effect: once the map is there, [zoneCamera] draws the zones of [zonesToDisplay]
 * and fits the camera to [stops]. [completion] is the continuation slot the effect's compiled form
 * carries; a new effect starts without one.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ZoneCameraCoroutine(zonesToDisplay: State<*>, stops: State<*>, context: Context, viewModel: MapViewModel, completion: Continuation<Unit>?): suspend CoroutineScope.(GoogleMap) -> Unit =
    { map -> zoneCamera(zonesToDisplay as State<MapZonesFilter?>, stops as State<List<Stop>?>, context, viewModel, map) }

suspend fun zoneCamera(zonesToDisplay: State<MapZonesFilter?>, stops: State<List<Stop>?>, context: Context, viewModel: MapViewModel, map: GoogleMap) {
    // Zoom is limited to the range 7–20 before any zones load or the camera moves.
    map
            .apply { setMinZoomPreference(7f); setMaxZoomPreference(20f) }
            .also { zonesToDisplay.value?.let { loadZones(map, context, it, viewModel::fetchZones, CallbackDispatcher(viewModel, 13)) } }
            // Fit the camera to all given stops
            .also {
                // A null or empty stops value leaves the camera where it is. Otherwise the bounds cover
                // every stop, with 100 pixels of padding around them.
                stops.value?.takeIf { it.isNotEmpty() }?.let { stopsList ->
                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.Builder().apply { stopsList.forEach { include(LatLng(it.latitude, it.longitude)) } }.build(), 100))
                }
            }
}

/**
 * Draws the zones [filter] lets through once [fetchZones] returns them; a null answer draws
 * nothing, and a failure goes to [onError].
 */
suspend fun loadZones(map: GoogleMap, context: Context, filter: MapZonesFilter, fetchZones: suspend () -> ZonesResponse?, onError: (Exception) -> Any?) {
    try {
        val zones = fetchZones() ?: return
        ZonesMapOverlay(
            WeakReference(map),
            context.resources.displayMetrics,
            zones,
            when (filter) {
                is MapZonesFilter.Filtered -> { zone: String -> zone.toIntOrNull() in filter.zones }
                else -> null
            },
        ).refreshZoomLayers()
    } catch (e: Exception) {
        onError(e)
    }
}
