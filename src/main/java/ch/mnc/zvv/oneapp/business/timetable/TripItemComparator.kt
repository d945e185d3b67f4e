/*
 * Tells whether two list items are the same item: two trips match by uuid alone, so a trip whose
 * other fields changed keeps its identity, and any other pair falls back to equals.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.models.TripResponse

object TripItemComparator : (Any, Any) -> Boolean {
    override fun invoke(o: Any, n: Any): Boolean {
        return if (o is TripResponse.Trip && n is TripResponse.Trip) {
            val newTrip: TripResponse.Trip = n
            val oldTrip: TripResponse.Trip = o
            oldTrip.uuid == newTrip.uuid
        } else o.equals(n)
    }
}
