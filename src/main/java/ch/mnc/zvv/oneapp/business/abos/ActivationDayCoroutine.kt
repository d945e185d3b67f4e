/*
 * When a calendar day is chosen, marks it in the holder's selectedDays. It then finds the
 * activation whose validFromTime falls on that day and has the activity's view model run
 * loadEsavOffersFor with its leistungsId.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.Leistung
import java.util.Calendar

class ActivationDayCoroutine(
    private val holder: DayViewHolder,
    private val activity: AboBonusPassCalendarActivity,
    private val activations: List<Leistung.AboActivation>
) {

    suspend fun invoke() {
        // The day is marked before the lookup, so it stays selected even when no activation
        // matches and first() throws.
        holder.selectedDays[holder.day] = true
        val viewModel = activity.viewModel
        // Matches on year and day-of-year; first() throws NoSuchElementException when none
        // matches.
        val activation = activations.first { activation ->
            val calendar = DateUtils2.createCalendar()
            calendar.timeInMillis = activation.validFromTime
            calendar.get(Calendar.YEAR) == holder.day.date.year &&
                calendar.get(Calendar.DAY_OF_YEAR) == holder.day.date.dayOfYear
        }
        viewModel.loadEsavOffersFor(activation.leistungsId)
    }
}
