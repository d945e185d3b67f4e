/*
 * Handles clicks on the month header arrows by scrolling the calendar view of the holder's
 * activity one month forward or back from the month the holder shows.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.view.View
import app.databinding.AbosCalendarBinding

class MonthNavigationListener(
    private val holder: MonthViewHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // kind 0 moves to the next month and every other value moves to the previous one; for
        // example, March with kind 1 scrolls to February.
        when (kind) {
            0 -> {
                // The click does nothing when the binding or its calendarView is null.
                val binding = holder.activity.binding as AbosCalendarBinding?
                if (binding != null) {
                    val calendar = binding.calendarView
                    if (calendar != null) {
                        val nextMonth = holder.month.yearMonth.plusMonths(1L)
                        calendar.smoothScrollToMonth(nextMonth)
                    }
                }
            }
            else -> {
                val binding = holder.activity.binding as AbosCalendarBinding?
                if (binding != null) {
                    val calendar = binding.calendarView
                    if (calendar != null) {
                        val prevMonth = holder.month.yearMonth.minusMonths(1L)
                        calendar.smoothScrollToMonth(prevMonth)
                    }
                }
            }
        }
    }
}
