/*
 * Kind 0 returns the Calendar values emitted over the owner's date range that pass isDateValid.
 * Any other kind returns the holiday calendars formatted with the owner's dateFormat.
 */
package ch.mnc.zvv.oneapp.business.tickets

class TicketDatesProvider(
    val owner: BoatTicketViewModel,
    val kind: Int,
) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        0 -> iterator<java.util.Calendar> { with(CalendarDaySequence(owner.dateRange, 1)) { emitDays() } }.asSequence().toList().filter { owner.isDateValid(it.time) }
        else -> owner.holidayCalendars.value!!.map { owner.dateFormat.format(it.time) }
    }
}
