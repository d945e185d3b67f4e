/*
 * Emits a ShowTicketEvent for the given trip on the view model's events.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail

import ch.mnc.zvv.oneapp.models.TripResponse

internal suspend fun showTicketAction(viewModel: CommuterRouteDetailViewModel,trip: TripResponse.Trip) {
    viewModel.events.emit(ShowTicketEvent(trip))
}
