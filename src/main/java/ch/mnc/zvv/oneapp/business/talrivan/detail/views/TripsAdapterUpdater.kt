package ch.mnc.zvv.oneapp.business.talrivan.detail.views

import androidx.compose.runtime.State
import ch.mnc.zvv.oneapp.business.timetable.TripsAdapter
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.CoroutineScope

// Pushes the current trips into the adapter and redraws the list.
fun updateTripsAdapter(
    tripsAdapter: TripsAdapter,
    trips: State<List<TripResponse.Trip>?>
): suspend CoroutineScope.() -> Unit = {
    tripsAdapter.trips = trips.value ?: emptyList()
    tripsAdapter.notifyDataSetChanged()
}
