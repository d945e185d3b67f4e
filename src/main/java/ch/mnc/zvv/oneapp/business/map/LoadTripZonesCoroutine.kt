/*
 * Asks the API for the zones of the given trip and sets them as a filtered zones filter; any
 * exception leaves the filter unchanged and sets zonesLoading to false.
 */
package ch.mnc.zvv.oneapp.business.map

import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter

internal suspend fun MapViewModel2.loadTripZones(tripId: String) {
    try {
        zonesHolder.value
        val api = ApiClient.api
        val zones = api.listHafasTripZones(tripId)
        zonesFilter.value = MapZonesFilter.Filtered(zones)
    } catch (e: Exception) {
        zonesLoading.value = false
    }
}
