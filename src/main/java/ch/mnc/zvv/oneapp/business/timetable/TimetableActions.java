/*
 * Timetable screen contract: search and offline flags, two suspendable fetches taking a
 * Continuation, and inherited trip callbacks.
 */
package ch.mnc.zvv.oneapp.business.timetable;

public interface TimetableActions extends TripActionListener {
    boolean isSearchActive();

    Object fetchTimetable(kotlin.coroutines.Continuation continuation);

    Object fetchTrips(kotlin.coroutines.Continuation continuation);

    boolean isOffline();
}
