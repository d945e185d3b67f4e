/*
 * Selects a trip and fits the camera to its loaded route.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.android.gms.maps.CameraUpdateFactory
import app.databinding.MapTimetableBinding

suspend fun MapActivity.TripCameraCoroutine(trip: TripResponse.Trip) {
	mapViewModel.selectedTrip.value = trip
	loadTripRoute(trip)

	// The bottom padding uses the card's bottom edge, or 0 without a timetable binding.
	googleMap.setPadding(0, 0, 0, (binding as MapTimetableBinding?)?.card?.bottom ?: 0)
	tripBounds?.let {
		googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(it, 150))
		zoom = googleMap.cameraPosition.zoom
	}
}
