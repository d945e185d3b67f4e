/*
 * Callback pair told when a trip is saved or deleted, each receiving the affected
 * TripResponse.Trip.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import ch.mnc.zvv.oneapp.models.TripResponse;

public interface TripActionListener {
    void onTripDeleted(TripResponse.Trip trip);

    void onTripSaved(TripResponse.Trip trip);
}
