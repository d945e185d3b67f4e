/*
 * Treats two trips as the same item when their uuids are equal, ignoring every other field.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.models.TripResponse.Trip

object TripUuidComparator : Function2<Trip, Trip, Boolean> {
    override fun invoke(
        o: Trip,
        n: Trip
    ): Boolean {
        return o.uuid == n.uuid
    }
}
