package ch.mnc.zvv.oneapp.business.tickets

import kotlinx.coroutines.CoroutineScope

// Collects the view model's ticket options events for as long as the calling coroutine is active.
// Each event (a tap on the main traveller's card) opens the traveller selection.
internal fun TicketOptionsCollector(activity: TimetableTicketOptionsActivity): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.eventFlow.collect {
        activity.onTravellerEdit()
    }
}
