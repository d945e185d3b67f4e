/*
 * Shows bike-share stations as map markers by overriding the StopMarkerManager hooks, declaring 13
 * as the minimum zoom. Stations are fetched for the visible bounds through the API, and the marker
 * set is replaced after each successful fetch. Velospot stations get their own icons and analytics
 * label, and every other backend gets the Publibike ones.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper
import ch.mnc.zvv.oneapp.models.PublibikeStation
import ch.mnc.zvv.oneapp.models.PublibikeStation.BackendType
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.CoroutineScope
import app.api.interceptor.ApiClient

/**
 * Render a list of PublibikeStations on a map
 */
class PublibikeStationRenderer(scope: CoroutineScope) : StopMarkerManager(scope) {
	override val minZoom: Float
		get() = 13f

	override fun getMarkerIcon(item: Identifiable, selected: Boolean): Int {
		// Any item that is not a PublibikeStation makes this cast throw ClassCastException.
		val publibikeStation = item as PublibikeStation
		return if (publibikeStation.backendType == BackendType.Velospot) {
			if (selected) R.drawable.map_velospot_highlight else R.drawable.map_velospot
		} else {
			if (selected) R.drawable.map_publibike_highlight else R.drawable.map_publibike
		}
	}

	override suspend fun loadStops(bounds: LatLngBounds) {
		try {
			val api = ApiClient.api
			// Southwest holds the lower latitude and longitude and northeast the upper, so both
			// pairs run from start to end.
			val latStart = bounds.southwest.latitude
			val latEnd = bounds.northeast.latitude
			val lngStart = bounds.southwest.longitude
			val lngEnd = bounds.northeast.longitude

			val response = api.getPublibike(latStart, latEnd, lngStart, lngEnd);
			// Clearing happens only after the request returns, so a failed fetch leaves the
			// previous stations on the map.
			clearMarkers(false)
			for (station in response) {
				addMarker(station.latLng, station)
			}
		} catch (e: Exception) {
			ApiClient.toApiError(e)?.message
		}
	}

	override fun onMarkerSelected(item: Identifiable) {
		val station = item as PublibikeStation
		AnalyticsHelper.trackEvent(
			"UserAction",
			if (station.backendType == BackendType.Velospot) "map velospot clicked" else "map publibike clicked",
			mapOf(
				"station_name" to station.name, "station_address" to station.address
			)
		)
	}

	/** The station of a tapped marker, which is selected; null when the marker isn't one of this layer's. */
	fun itemFor(marker: Marker): PublibikeStation? = selectMarker(marker) as? PublibikeStation
}
