/*
 * Yields each date of the range, start to end inclusive, stepping stepDays days at a time.
 */
package ch.mnc.zvv.oneapp.business.tickets

import java.util.Calendar

class CalendarDaySequence(private val range: ClosedRange<Calendar>, private val stepDays: Int) {

    suspend fun SequenceScope<Calendar>.emitDays() {
        var calendar = range.start.clone() as Calendar
        while (!calendar.after(range.endInclusive)) {
            // Yields a copy because the loop mutates calendar in place.
            yield(calendar.clone() as Calendar)
            calendar = calendar.apply { add(Calendar.DAY_OF_MONTH, stepDays) }
        }
    }
}
