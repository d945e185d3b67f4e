/*
 * Sets the trip row's traffic-message icon when the situations service reports situations for this
 * trip, and passes 0 otherwise.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.models.TripResponse
import app.databinding.HafasTripViewBinding
import views.setImageOrInvisibleIfNull

suspend fun updateTrafficMessageStatus(binding: HafasTripViewBinding, tripView: HafasTripView, trip: TripResponse.Trip) {
    binding.trafficMessageStatus.setImageOrInvisibleIfNull(
        if (tripView.situationsConnectionsService.hasSituations(trip)) 2131231543 else 0)
}
