// Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview, not served by any
// registry): a RecyclerView with one item per month, each a header, rows of day cells and a footer
// inflated from the given layouts and bound through the app's binders. Only the members the app
// uses; attributes as in the library (cv_dayViewResource, cv_monthHeaderResource, cv_orientation,
// cv_scrollMode, cv_outDateStyle).
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.R
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.OutDateStyle
import com.kizitonwose.calendarview.ui.CalendarAdapter
import com.kizitonwose.calendarview.ui.CalendarLayoutManager
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.MonthScrollListener
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.WeekFields

open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var dayBinder: DayBinder<*>? = null
        set(value) { field = value; notifyCalendarChanged() }
    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) { field = value; notifyCalendarChanged() }
    var monthFooterBinder: MonthHeaderFooterBinder<*>? = null
        set(value) { field = value; notifyCalendarChanged() }
    var monthScrollListener: MonthScrollListener? = null

    var dayViewResource = 0
        set(value) { field = value; recreateViews() }
    var monthHeaderResource = 0
        set(value) { field = value; recreateViews() }
    var monthFooterResource = 0
        set(value) { field = value; recreateViews() }

    var orientation = VERTICAL
        set(value) { field = value; (layoutManager as? CalendarLayoutManager)?.orientation = value }
    var scrollMode = SCROLL_MODE_CONTINUOUS
        set(value) { field = value; snapHelper.attachToRecyclerView(if (value == SCROLL_MODE_PAGED) this else null) }
    var outDateStyle = OutDateStyle.END_OF_ROW
        set(value) { field = value; if (months.isNotEmpty()) rebuildMonths() }

    internal var months: List<CalendarMonth> = emptyList()
    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek: DayOfWeek = DayOfWeek.MONDAY
    private val snapHelper = PagerSnapHelper()

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView, defStyleAttr, 0)
            dayViewResource = a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0)
            monthHeaderResource = a.getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0)
            monthFooterResource = a.getResourceId(R.styleable.CalendarView_cv_monthFooterResource, 0)
            orientation = a.getInt(R.styleable.CalendarView_cv_orientation, VERTICAL)
            scrollMode = a.getInt(R.styleable.CalendarView_cv_scrollMode, SCROLL_MODE_CONTINUOUS)
            outDateStyle = OutDateStyle.values()[a.getInt(R.styleable.CalendarView_cv_outDateStyle, 0)]
            a.recycle()
        }
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) calendarAdapter?.notifyMonthScrollListenerIfNeeded()
            }
        })
    }

    internal val calendarAdapter: CalendarAdapter? get() = adapter as? CalendarAdapter

    /** Shows the months from [startMonth] to [endMonth], weeks starting on [firstDayOfWeek]. */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        require(startMonth <= endMonth) { "startMonth must not be after endMonth" }
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        layoutManager = CalendarLayoutManager(this, orientation)
        adapter = CalendarAdapter(this)
        rebuildMonths()
    }

    fun scrollToMonth(month: YearMonth) {
        val index = monthIndex(month)
        if (index < 0) return
        (layoutManager as CalendarLayoutManager).scrollToPositionWithOffset(index, 0)
        post { calendarAdapter?.notifyMonthScrollListenerIfNeeded() }
    }

    fun smoothScrollToMonth(month: YearMonth) {
        val index = monthIndex(month)
        // RecyclerView's smoothScrollToPosition stops once the month is on screen, so it may end
        // partly shown, whereas the library scrolls the month to the start of the calendar.
        if (index >= 0) smoothScrollToPosition(index)
    }

    fun scrollToDate(date: LocalDate) = scrollToMonth(YearMonth.from(date))

    /** Rebinds the month that shows [day] (for an in- or out-date, the neighbouring month). */
    fun notifyDayChanged(day: CalendarDay) {
        val month = YearMonth.from(day.date).let {
            when (day.owner) {
                DayOwner.PREVIOUS_MONTH -> it.plusMonths(1)
                DayOwner.NEXT_MONTH -> it.minusMonths(1)
                DayOwner.THIS_MONTH -> it
            }
        }
        notifyMonthChanged(month)
    }

    fun notifyDateChanged(date: LocalDate) = notifyDayChanged(CalendarDay(date, DayOwner.THIS_MONTH))

    fun notifyMonthChanged(month: YearMonth) {
        val index = monthIndex(month)
        if (index >= 0) adapter?.notifyItemChanged(index)
    }

    fun notifyCalendarChanged() {
        adapter?.notifyItemRangeChanged(0, months.size)
    }

    fun findFirstVisibleMonth(): CalendarMonth? =
        (layoutManager as? CalendarLayoutManager)?.findFirstVisibleItemPosition()?.let { months.getOrNull(it) }

    private fun monthIndex(month: YearMonth) = months.indexOfFirst { it.yearMonth == month }

    /** Views are built per layout resource, so a new resource needs new item views. */
    private fun recreateViews() {
        val current = adapter ?: return
        adapter = null
        adapter = current
    }

    private fun rebuildMonths() {
        val start = startMonth ?: return
        val end = endMonth ?: return
        val list = ArrayList<CalendarMonth>()
        var month = start
        while (month <= end) {
            // Each month is exactly one item here (index 0 of 1). The library's maxRowCount, which
            // can split one month across several items, has no counterpart in this stub.
            list.add(CalendarMonth(month, generateWeeks(month), 0, 1))
            month = month.plusMonths(1)
        }
        months = list
        adapter?.notifyDataSetChanged()
    }

    /**
     * The days of [yearMonth] in rows of seven starting on [firstDayOfWeek]; the first row starts
     * with in-dates of the previous month, the last rows are completed per [outDateStyle].
     */
    private fun generateWeeks(yearMonth: YearMonth): List<List<CalendarDay>> {
        val weekOfMonth = WeekFields.of(firstDayOfWeek, 1).weekOfMonth()
        val days = (1..yearMonth.lengthOfMonth()).map { CalendarDay(yearMonth.atDay(it), DayOwner.THIS_MONTH) }
        val weeks = ArrayList(days.groupBy { it.date.get(weekOfMonth) }.values.map { it.toMutableList() })
        val first = weeks.first()
        val firstDate = first.first().date
        // In-dates are always added to the first row, as with the library's default
        // InDateStyle.ALL_MONTHS. This stub offers no other in-date style.
        for (i in 1..(7 - first.size)) {
            first.add(0, CalendarDay(firstDate.minusDays(i.toLong()), DayOwner.PREVIOUS_MONTH))
        }
        if (outDateStyle != OutDateStyle.NONE) {
            val last = weeks.last()
            val lastDate = last.last().date
            for (i in 1..(7 - last.size)) last.add(CalendarDay(lastDate.plusDays(i.toLong()), DayOwner.NEXT_MONTH))
            if (outDateStyle == OutDateStyle.END_OF_GRID) {
                while (weeks.size < 6) {
                    val from = weeks.last().last().date
                    weeks.add((1..7).map { CalendarDay(from.plusDays(it.toLong()), DayOwner.NEXT_MONTH) }.toMutableList())
                }
            }
        }
        return weeks
    }

    companion object {
        const val SCROLL_MODE_CONTINUOUS = 0
        const val SCROLL_MODE_PAGED = 1
    }
}
