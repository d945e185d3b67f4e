package ch.mnc.zvv.oneapp.business.talrivan.add

import java.time.DayOfWeek

/**
 * Toggles the given day in a copy of the current days and emits the result as the checked days.
 * If the day is already in the list, it will be removed. If it is not, the day will be added.
 * @param currentDays the days checked so far
 * @param day the day to toggle
 */
suspend fun AddRouteViewModel.toggleDay(currentDays: List<DayOfWeek>, day: DayOfWeek) {
    // Works on a copy, so currentDays is untouched and a new list is emitted.
    val days = currentDays.toMutableList()
    if (days.contains(day)) {
        days.remove(day)
    } else {
        // New days go at the end, so the order follows clicks, not the week.
        days.add(day)
    }
    checkedDays.emit(days)
}
