/*
 * Holds a month header, made of the title and the row of day views, plus two arrows whose clicks
 * go to MonthNavigationListener. month and activity must be set before an arrow is tapped, since
 * the listener reads both.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.ViewContainer

class MonthViewHolder(view: View) : ViewContainer(view) {
    val titleText = view.findViewById<TextView>(R.id.month_text)
    val container = view.findViewById<LinearLayout>(R.id.month_days_ll)
    lateinit var month: CalendarMonth
    lateinit var activity: AboBonusPassCalendarActivity

    init {
        val nextArrow = view.findViewById<AppCompatImageView>(R.id.next_arrow)
        val previousArrow = view.findViewById<AppCompatImageView>(R.id.previous_arrow)
        // The title size is set in sp, so it follows the user's font scale.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)

        // The kinds match MonthNavigationListener: 0 scrolls forward and 1 scrolls back.
        nextArrow.setOnClickListener(MonthNavigationListener(this, 0))
        previousArrow.setOnClickListener(MonthNavigationListener(this, 1))

        // Both arrows are tinted with the same text colour, read from the application context.
        val appContext = AppUtils.getAppContext()
        val color = appContext.getColor(R.color.new_standard_black_text)
        nextArrow.setColorFilter(color)
        previousArrow.setColorFilter(color)
    }
}
