package ch.mnc.zvv.oneapp.business.timetable

/**
 * Invokes the pending [TravelTimeEditViewModel.action] of this view model.
 */
suspend fun TravelTimeEditViewModel.awaitTimetableLoad() {
    // Only runs action; any waiting comes from action itself.
    action()
}
