/*
 * Tests whether one marker lies inside the visible bounds, then hands the result to
 * MarkerVisibilityUpdater on the main context. That updater files the entry either for an icon
 * change or for removal in the caller's shared collections.
 */
package ch.mnc.zvv.oneapp.business.map.realtime

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers

import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker

import kotlinx.coroutines.withContext

class MarkerBoundsCheck(
    private val marker: Marker?,
    private val bounds: LatLngBounds,
    private val toChangeIcon: MutableMap<String, Marker>,
    private val entry: MutableMap.MutableEntry<String, Marker>,
    private val toRemove: MutableList<String>
) {
    suspend fun check() {
        // A null marker counts as outside the bounds, so its key ends up in toRemove.
        val onBounds = marker?.position?.let { bounds.contains(it) } ?: false
        withContext(CoroutineHelpers.getMainContext()) {
            MarkerVisibilityUpdater(onBounds, toChangeIcon, entry, marker, toRemove).update()
        }
    }
}
