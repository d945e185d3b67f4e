package ch.mnc.zvv.oneapp.business.departureboard

import ch.mnc.zvv.oneapp.extensions.DateUtils2
import kotlinx.coroutines.CoroutineScope

/*
 * Suspend lambda using the [DepartureBoardViewModel] to refresh the list of departures.
 */
val refreshDepartures: (DepartureBoardViewModel) -> suspend CoroutineScope.() -> Unit = { viewModel ->
    {
        // Reloads from the board's current time. The Calendar turns the epoch-millisecond value of
        // time into a Date.
        viewModel.loadDepartures(DateUtils2.createCalendar().run {
            timeInMillis = viewModel.time.get()
            time
        }, false)
    }
}
