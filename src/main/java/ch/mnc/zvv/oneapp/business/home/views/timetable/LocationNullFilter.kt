/*
 * Turns a stream of optional locations into a stream of flags that say whether each location is
 * present.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import android.location.Location
import kotlinx.coroutines.flow.FlowCollector

class LocationNullFilter(val downstream: FlowCollector<Boolean>) : FlowCollector<Location?> {
    override suspend fun emit(value: Location?) {
        // Emits true for a non-null location and false for null, one flag per value.
        downstream.emit(value != null)
    }
}
