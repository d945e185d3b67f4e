/*
 * Adds the item's marker to the referenced map and stores it under the item, or stores null when
 * no map is referenced.
 */
package ch.mnc.zvv.oneapp.business.map

import com.google.android.gms.maps.model.MarkerOptions

private suspend fun StopMarkerManager.addStationMarkerContinuation(
    item: Identifiable,
    options: MarkerOptions
) {
    markers[item] = mapRef.get()?.addMarker(options)
}
