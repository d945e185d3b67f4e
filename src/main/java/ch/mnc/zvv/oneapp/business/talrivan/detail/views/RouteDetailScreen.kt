/*
 * Shows the commuter route's trips in a RecyclerView inside Compose. The trips StateFlow is
 * collected as Compose state. One TripsAdapter is built from the route, trip subscription and
 * ticket view models. Each new trips value is passed to updateTripsAdapter while the RecyclerView
 * displays that adapter.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail.views

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.home.TripSubscriptionViewModel
import ch.mnc.zvv.oneapp.business.tickets.RecentTicketsViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableLayoutManager
import ch.mnc.zvv.oneapp.business.timetable.TripsAdapter
import org.koin.androidx.compose.koinViewModel

@Composable
fun RouteDetailScreen(
    viewModel: CommuterRouteDetailViewModel,
    ticketViewModel: RecentTicketsViewModel?,
) {
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    val trips = viewModel.trips.collectAsState()
    val savedTripViewModel: TripSubscriptionViewModel = koinViewModel()
    // A caller-supplied ticket view model is used first; otherwise Koin provides one.
    val contextViewModel: RecentTicketsViewModel = ticketViewModel ?: koinViewModel()
    // remember keeps one adapter across recompositions.
    val adapter = remember {
        TripsAdapter(
            viewModel,
            savedTripViewModel,
            contextViewModel,
            lifecycleOwner,
            false
        )
    }

    // Keep the adapter in sync with the trips emitted by the view model
    LaunchedEffect(trips) {
        // The keyed State object stays the same across recompositions, so one collector runs, and
        // snapshotFlow emits only changed trips values.
        snapshotFlow { trips.value }.collect {
            updateTripsAdapter(adapter, trips).invoke(this)
        }
    }

    // The trips list is the timetable's RecyclerView with its layout manager.
    AndroidView(
        factory = { context ->
            RecyclerView(context, null).apply {
                // The factory runs once per view, so recompositions replace neither the adapter
                // nor the layout manager.
                layoutManager = TimetableLayoutManager(context)
                this.adapter = adapter
            }
        },
        modifier = Modifier.fillMaxSize()
    )
}
