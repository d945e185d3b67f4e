/*
 * Marks the holder's day as selected and has the view model load offers for the time
 * DateUtils2.toDate gives for that day.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.extensions.DateUtils2

class SelectedDayCoroutine(
    private val holder: DayViewHolder,
    private val activity: AboBonusPassCalendarActivity
) {

    suspend fun invoke() {
        holder.selectedDays[holder.day] = true
        val viewModel = activity.viewModel
        val calendar = DateUtils2.createCalendar()
        // A Calendar is used here only to get the milliseconds that loadEsavOffers takes.
        calendar.time = DateUtils2.toDate(holder.day.date)
        val timeInMillis = calendar.timeInMillis
        viewModel.loadEsavOffers(timeInMillis)
    }
}
