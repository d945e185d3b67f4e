// Stand-in for the adapter and layout manager of kizitonwose CalendarView 1.x (not served); see
// ../CalendarView.kt.
package com.kizitonwose.calendarview.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth

/** One item per month: header, six rows of seven day cells (unused ones hidden), footer. */
class CalendarAdapter(val calView: CalendarView) : RecyclerView.Adapter<CalendarAdapter.MonthHolder>() {

    private var lastNotifiedMonth: CalendarMonth? = null

    class MonthHolder(
        root: LinearLayout,
        val header: View?,
        val rows: List<LinearLayout>,
        val footer: View?
    ) : RecyclerView.ViewHolder(root) {
        internal var headerContainer: ViewContainer? = null
        internal var footerContainer: ViewContainer? = null
    }

    override fun getItemCount(): Int = calView.months.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
        check(calView.dayViewResource != 0) { "No value set for `cv_dayViewResource` attribute." }
        val inflater = LayoutInflater.from(parent.context)
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val header = calView.monthHeaderResource.takeIf { it != 0 }?.let { inflater.inflate(it, root, false) }
        header?.let { root.addView(it) }
        val rows = (0 until 6).map {
            LinearLayout(parent.context).apply {
                orientation = LinearLayout.HORIZONTAL
                for (d in 0 until 7) {
                    val cell = inflater.inflate(calView.dayViewResource, this, false)
                    addView(cell, LinearLayout.LayoutParams(0, cell.layoutParams.height, 1f))
                }
                root.addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
        val footer = calView.monthFooterResource.takeIf { it != 0 }?.let { inflater.inflate(it, root, false) }
        footer?.let { root.addView(it) }
        return MonthHolder(root, header, rows, footer)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: MonthHolder, position: Int) {
        val month = calView.months[position]
        val headerBinder = calView.monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
        if (holder.header != null && headerBinder != null) {
            val container = holder.headerContainer ?: headerBinder.create(holder.header).also { holder.headerContainer = it }
            headerBinder.bind(container, month)
        }
        val dayBinder = calView.dayBinder as DayBinder<ViewContainer>?
        holder.rows.forEachIndexed { rowIndex, row ->
            val week = month.weekDays.getOrNull(rowIndex)
            row.visibility = if (week == null) View.GONE else View.VISIBLE
            for (i in 0 until row.childCount) {
                val cell = row.getChildAt(i)
                val day = week?.getOrNull(i)
                cell.visibility = if (day == null) View.INVISIBLE else View.VISIBLE
                if (day != null && dayBinder != null) bindDay(cell, day, dayBinder)
            }
        }
        val footerBinder = calView.monthFooterBinder as MonthHeaderFooterBinder<ViewContainer>?
        if (holder.footer != null && footerBinder != null) {
            val container = holder.footerContainer ?: footerBinder.create(holder.footer).also { holder.footerContainer = it }
            footerBinder.bind(container, month)
        }
    }

    private fun bindDay(cell: View, day: CalendarDay, binder: DayBinder<ViewContainer>) {
        val container = cell.getTag(TAG_CONTAINER) as ViewContainer? ?: binder.create(cell).also { cell.setTag(TAG_CONTAINER, it) }
        binder.bind(container, day)
    }

    /** Calls the month scroll listener once per newly shown first month. */
    fun notifyMonthScrollListenerIfNeeded() {
        val index = (calView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
        val month = calView.months.getOrNull(index) ?: return
        if (month != lastNotifiedMonth) {
            lastNotifiedMonth = month
            calView.monthScrollListener?.invoke(month)
        }
    }

    private companion object {
        val TAG_CONTAINER = ch.mnc.zvv.oneapp.R.id.cv_day_container
    }
}

/**
 * Unlike the library's CalendarLayoutManager, this stub adds nothing to LinearLayoutManager: it
 * has no scroll-to-month or scroll-to-day methods.
 */
class CalendarLayoutManager(val calView: CalendarView, orientation: Int) :
    LinearLayoutManager(calView.context, orientation, false)
