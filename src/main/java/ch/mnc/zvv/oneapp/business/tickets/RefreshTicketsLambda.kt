package ch.mnc.zvv.oneapp.business.tickets

/**
 * Runs in the caller's coroutine, so its exceptions and cancellation reach the caller.
 */
internal suspend fun refreshTicketsLambda(refreshLambda: suspend () -> Unit) {
    refreshLambda()
}

/**
 * The timetable ticket options once the offers for a new traveller selection are loaded: the
 * traveller cards are built again and the continue button follows them.
 */
class RefreshTicketsLambda(private val activity: TimetableTicketOptionsActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = activity.viewModel.reload()
}
