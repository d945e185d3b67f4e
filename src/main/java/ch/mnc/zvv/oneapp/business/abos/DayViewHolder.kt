/*
 * Holds one calendar day cell: its text view, the day and activity bound to it later, and a map of
 * selected days that the day coroutines write to; clicks on the cell go to a ClickDispatcher.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.view.View
import android.widget.TextView
import app.ui2.ClickDispatcher
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.ViewContainer
import java.util.Calendar

class DayViewHolder(view: View) : ViewContainer(view) {
    val dayText = view.findViewById<TextView>(R.id.days_textview)
    /**
     * Today's day of year and year, each taken once from its own calendar when the holder is
     * created.
     */
    val dayOfYear: Int = DateUtils2.createCalendar().get(Calendar.DAY_OF_YEAR)
    val year: Int = DateUtils2.createCalendar().get(Calendar.YEAR)

    var presenter: AboDetailViewModel? = null
    /**
     * lateinit: both must be assigned before a click handler reads them, or
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var activity: AboBonusPassCalendarActivity
    lateinit var day: CalendarDay
    val selectedDays = linkedMapOf<CalendarDay, Boolean>()

    init {
        view.setOnClickListener(ClickDispatcher(this, 5))
    }
}
