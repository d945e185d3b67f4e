/*
 * Sorts one marker entry into the caller's shared collections: in-bounds markers go into
 * toChangeIcon under the entry's key, all others are queued in toRemove.
 */
package ch.mnc.zvv.oneapp.business.map.realtime

import com.google.android.gms.maps.model.Marker

class MarkerVisibilityUpdater(
    private val onBounds: Boolean,
    private val toChangeIcon: MutableMap<String, Marker>,
    private val entry: MutableMap.MutableEntry<String, Marker>,
    private val marker: Marker?,
    private val toRemove: MutableList<String>
) {
    fun update() {
        if (onBounds) {
            // An in-bounds entry whose marker is null lands in neither collection.
            marker?.let { toChangeIcon[entry.key] = it }
        } else {
            toRemove.add(entry.key)
        }
    }
}
