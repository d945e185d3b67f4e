package ch.mnc.zvv.oneapp.business.timetable

import app.databinding.TimetableStopBinding
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.business.home.TripSubscriptionViewModel
import ch.mnc.zvv.oneapp.models.TripResponse

/** Taps on the timetable's trip rows: a row opens its trip, its delete action the trip's ticket. */
class TimetableCardClickHandler(
    val activity: TimetableActivity,
    val listType: CommonHelper.ListType,
    val binding: TimetableStopBinding,
    val viewModel: TimetableViewModel,
    val subscriptionViewModel: TripSubscriptionViewModel,
) : TripActionListener {

    override fun onTripSaved(trip: TripResponse.Trip) {
        activity.onTripSaved(trip)
    }

    override fun onTripDeleted(trip: TripResponse.Trip) {
        activity.onTripDeleted(trip)
    }
}
