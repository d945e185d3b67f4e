// Stand-in for the model classes of kizitonwose CalendarView 1.x (com.kizitonwose.calendarview:
// not served by any registry); only the members the app uses.
package com.kizitonwose.calendarview.model

import java.io.Serializable
import java.time.LocalDate
import java.time.YearMonth

/** Which month a day cell belongs to: in-dates, the month itself, or out-dates. */
enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

/** How the last rows of a month are filled with days of the next month. */
enum class OutDateStyle { END_OF_ROW, END_OF_GRID, NONE }

data class CalendarDay(val date: LocalDate, val owner: DayOwner) : Comparable<CalendarDay>, Serializable {
    val day: Int get() = date.dayOfMonth

    override fun compareTo(other: CalendarDay): Int = date.compareTo(other.date)
}

/** One month: [weekDays] holds its rows of seven days (fewer when no out-dates are generated). */
data class CalendarMonth(
    val yearMonth: YearMonth,
    val weekDays: List<List<CalendarDay>>,
    val indexInSameMonth: Int,
    val numberOfSameMonth: Int
) : Comparable<CalendarMonth>, Serializable {
    val year: Int get() = yearMonth.year
    val month: Int get() = yearMonth.monthValue

    override fun compareTo(other: CalendarMonth): Int = yearMonth.compareTo(other.yearMonth)
}
