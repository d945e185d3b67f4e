package widgets

import android.widget.DatePicker
import ch.mnc.zvv.oneapp.extensions.newCalendar
import java.util.Calendar
import java.util.Date

/** Moves the picker to the day of [date] in the app's calendar. */
fun DatePicker.setDate(date: Date) {
    val cal = newCalendar().apply {
        time = date
    }
    // Calendar.MONTH is zero-based, which is also what updateDate expects.
    updateDate(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH])
}
