/*
 * Backs one row of a trip list, holding a trip and possibly one of its legs. The constructor sorts
 * the row once into legKind. It also copies the trip's description, accessibility text and header
 * origin time. Later changes to the trip LiveData do not update these copies or legKind.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.app.Application;
import android.text.Spannable;

import androidx.databinding.ObservableField;

import ch.mnc.zvv.oneapp.business.UserViewModel;
import ch.mnc.zvv.oneapp.models.TripResponse;

public class TripItemViewModel extends UserViewModel {
    public final String headerOriginTime;
    public final ObservableField<TimetableItemType> legKind;
    public final ObservableField<TripResponse.Leg> leg;
    public final ObservableField selection;
    public final androidx.lifecycle.MutableLiveData<TripResponse.Trip> trip;
    public final Spannable tripDescription;
    public final String tripDescriptionAccessibility;

    public TripItemViewModel(Application application, TripResponse.Trip trip, TripResponse.Leg leg) {
        super(application);
        // selection starts empty and has no element type.
        this.selection = new ObservableField();
        this.trip = new androidx.lifecycle.MutableLiveData(trip);
        this.leg = new ObservableField<>(leg);
        // Example: a trip with no leg gives TRIP; a leg with a journey detail ref gives
        // JOURNEY_DETAIL; a leg without one, or no trip and no leg, gives WALK_LEG.
        this.legKind = new ObservableField<>((trip == null || leg != null) ? (leg == null ? null : leg.getJourneyDetailRef()) == null ? TimetableItemType.WALK_LEG : TimetableItemType.JOURNEY_DETAIL : TimetableItemType.TRIP);
        // A null trip leaves all three header values null.
        this.tripDescription = trip != null ? trip.getTripDescription() : null;
        this.tripDescriptionAccessibility = trip != null ? trip.getTripDescriptionAccessibility() : null;
        this.headerOriginTime = trip != null ? trip.getHeaderTripOriginTime() : null;
    }

    public final androidx.lifecycle.MutableLiveData<TripResponse.Trip> getTripLiveData() {
        return trip;
    }
}
