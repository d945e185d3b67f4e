package ch.mnc.zvv.oneapp.business.timetable;

/**
 * Adds search and offline state, plus suspend fetches that each take their continuation.
 */
public interface TimetableActions extends TripActionListener {
    boolean isSearchActive();

    Object fetchTimetable(i5.d_2 continuation);

    Object fetchTrips(i5.d_2 continuation);

    boolean isOffline();
}
