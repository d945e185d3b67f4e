package ch.mnc.zvv.oneapp.business.talrivan.detail.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.home.SessionManager
import ch.mnc.zvv.oneapp.business.tickets.RecentTicketsViewModel
import ch.mnc.zvv.oneapp.business.timetable.TripsAdapter
import components.ScreenContainer
import org.koin.compose.koinInject
import styles.ContainerStyle

@Composable
fun RouteDetailScreen(
    viewModel: CommuterRouteDetailViewModel,
    ticketViewModel: RecentTicketsViewModel?,
) {
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    val trips = viewModel.trips.collectAsState()
    val sessionManage: SessionManager = koinInject()
    // Falls back to the injected instance when the caller passes none, so the adapter always
    // receives a non-null view model.
    val contextViewModel: RecentTicketsViewModel = ticketViewModel ?: koinInject()
    // remember keeps one adapter across recompositions. It is seeded with the current trips so the
    // first frame is not empty before the effect runs.
    val adapter = remember {
        TripsAdapter(
            viewModel,
            sessionManage,
            contextViewModel,
            lifecycleOwner,
            false
        ).apply {
            items = trips.value ?: emptyList()
        }
    }

    // Keep the adapter in sync with the trips emitted by the view model
    LaunchedEffect(trips) {
        // Re-emits whenever trips.value changes. A null list is shown as empty.
        snapshotFlow { trips.value }.collect {
            adapter.items = it ?: emptyList()
        }
    }

    ScreenContainer(style = ContainerStyle.Default) {
        adapter.Content()
    }
}
