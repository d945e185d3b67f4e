package ch.mnc.zvv.oneapp.business.timetable

/**
 * Invokes the pending [TravelTimeEditViewModel.action] of this view model.
 */
suspend fun TravelTimeEditViewModel.runTimetableLoad() {
    // Same body as awaitTimetableLoad: only invokes action.
    action()
}
