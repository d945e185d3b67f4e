/*
 * Clears the trip's serviceDays, then emits that same trip as a ShowTripEvent.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail

import ch.mnc.zvv.oneapp.models.TripResponse

internal suspend fun showTripAction(viewModel: CommuterRouteDetailViewModel, trip: TripResponse.Trip) {
    trip.serviceDays = null
    viewModel.events.emit(ShowTripEvent(trip))
}
