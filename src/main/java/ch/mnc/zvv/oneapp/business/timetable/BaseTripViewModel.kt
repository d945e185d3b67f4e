/*
 * Holds one trip and optionally one of its legs for timetable screens, and copies a few display
 * strings from the trip once at construction.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.models.TripResponse

open class BaseTripViewModel(application: Application, trip: TripResponse.Trip?, leg: TripResponse.Leg?) : AbstractViewModel(application) {
    val trip = MutableLiveData(trip)
    val leg = ObservableField(leg)
    /**
     * A trip with no leg gives TRIP; otherwise a leg with a journey detail reference gives
     * JOURNEY_DETAIL, and anything else gives WALK_LEG, including both being null.
     */
    val legKind =
        ObservableField(if (trip != null && leg == null) TimetableItemType.TRIP else if (leg?.journeyDetailRef != null) TimetableItemType.JOURNEY_DETAIL else TimetableItemType.WALK_LEG)

    val detailsState = ObservableField<Boolean?>()

    val tripDescription = trip?.tripDescription
    val tripDescriptionAccessibility = trip?.tripDescriptionAccessibility
    val headerTripOriginTime = trip?.headerTripOriginTime

}
