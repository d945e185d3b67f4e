package ch.mnc.zvv.oneapp.business.timetable

/**
 * The saved timetable options, or the defaults when none are saved.
 */
fun TimetableOptions.Companion.loadTimetableOptions(): TimetableOptions =
    TimetableOptionsStore.loadTimetableOptions()
