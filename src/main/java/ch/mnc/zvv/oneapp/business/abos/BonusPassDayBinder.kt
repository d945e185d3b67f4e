/*
 * Styles each day cell of a month calendar from the bonus pass activations held in the activity's
 * view model. A cell whose date matches an activation's start day is drawn as a selected day, with
 * a last-dates, today, past or future look. Other cells are drawn as today, past or free. bind
 * also stores the day, activity and view model on the holder and decides whether the cell can be
 * clicked. The today fields are compared with each cell, while clickability and the past or future
 * look of selected days use the current time at bind.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.Leistung
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import java.util.Calendar

/**
 * Binds the day cells of the bonus pass calendar: today, past, free and activated days, styled
 * from [activity]'s bonus pass. [todayDayOfYear] and [todayYear] are taken when the calendar is
 * set up.
 */
class BonusPassDayBinder(
    val activity: AboBonusPassCalendarActivity,
    val todayDayOfYear: Int,
    val todayYear: Int,
) : DayBinder<DayViewHolder> {

    /**
     * Each container wraps one day view; its fields are filled in bind, not here.
     */
    override fun create(view: View): DayViewHolder = DayViewHolder(view)

    override fun bind(container: DayViewHolder, day: CalendarDay) {
        val monthDay = day.date
        container.day = day
        val textView = container.dayText
        textView.text = monthDay.dayOfMonth.toString()

        container.activity = activity
        container.presenter = activity.viewModel

        // Past dates other than today are not clickable
        val dayDate = DateUtils2.toDate(container.day.date)
        val bIsNotToday: Boolean = !DateUtils2.isSameDayAsToday(dayDate.time)
        val bIsDateAfter: Boolean = DateUtils2.createCalendar().time.after(dayDate)
        // A date before now that is not today cannot be clicked, while today and later dates can.
        // This is set on every bind, since a container bound before would otherwise keep its last
        // value.
        container.view.isClickable = !(bIsNotToday && bIsDateAfter)

        // Days of the neighbouring months keep their cell but hide the number.
        textView.visibility = if (day.owner == DayOwner.THIS_MONTH) View.VISIBLE else View.INVISIBLE

        // Activation starting on this day, if any: the first one on the same calendar day and year
        val activation: Leistung.AboActivation? =
            activity.viewModel.bonusPassFlexLiveData.value?.activations?.firstOrNull {
                // Matches on day of year and year of validFromTime, so the time of day is ignored.
                // With no loaded pass value or no match, activation is null.
                val calendar = DateUtils2.createCalendar()
                calendar.timeInMillis = it.validFromTime
                calendar[Calendar.DAY_OF_YEAR] == monthDay.dayOfYear && calendar[Calendar.YEAR] == monthDay.year
            }

        val context = AppUtils.getAppContext()
        if (activation == null) {
            // Today (that is not selected)
            if (day.date.dayOfYear == todayDayOfYear && todayYear == day.date.year) {
                textView.setTextColor(ContextCompat.getColor(context, 2131099856))
                textView.setTypeface(textView.typeface, Typeface.BOLD)
                // Clearing the background here and in the past case removes any drawable left on
                // the container by an earlier bind.
                textView.background = null
            }
            // DISABLED (Past)
            else if (day.date.dayOfYear < todayDayOfYear && todayYear == day.date.year || day.date.year < todayYear) {
                // Past means an earlier day in the same year or any day in an earlier year. With
                // today as day 100 of 2024, day 99 of 2024 and day 300 of 2023 are grey, while day
                // 1 of 2025 is free.
                textView.setTextColor(ContextCompat.getColor(context, R.color.grey))
                textView.background = null
            }
            // Free
            else {
                AboBonusPassCalendarActivity.bindDayColors(activity, container)
            }
        // Selected Dates
        } else {
            val now = DateUtils2.createCalendar()
            textView.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL))

            val bonusPassFlex = activity.viewModel.bonusPassFlexLiveData.value
            // A refunded pass shows its days from the last valid day on as last dates.
            if (bonusPassFlex != null && bonusPassFlex.isRefunded) {
                val c = DateUtils2.createCalendar()
                c.timeInMillis = bonusPassFlex.abo.lastValidTime
                // With the last valid day at day 150 of 2024, cells from day 150 of 2024 on, and
                // every cell of 2025, get the last-dates look.
                if (c[Calendar.DAY_OF_YEAR] <= day.date.dayOfYear && c[Calendar.YEAR] == day.date.year || c[Calendar.YEAR] < day.date.year) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                    textView.background = ContextCompat.getDrawable(context, R.drawable.c3_selected_day_lastdates_single_bg)
                    // Returning here skips the today lock below, so clickability stays as set
                    // above.
                    return
                }
            }

            // Today (that is selected) is locked
            if (day.date.dayOfYear == todayDayOfYear && day.date.year == todayYear) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                textView.background = ContextCompat.getDrawable(context, R.drawable.c3_selected_day_today_single_bg)
                container.view.isClickable = false
            }
            // Selected Past
            else if (now.time.after(DateUtils2.toDate(day.date))) {
                // Today was handled above, so this compares another date with the current instant.
                textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                textView.background = ContextCompat.getDrawable(context, R.drawable.c3_selected_day_past_single_bg)
            }
            // SELECTED Future
            else if (now.time.before(DateUtils2.toDate(day.date))) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.bova_accent))
                textView.background = ContextCompat.getDrawable(context, R.drawable.c3_selected_day_future_single_bg)
            } else {
                // Reached only when the cell's date converts to exactly the current time.
                AboBonusPassCalendarActivity.bindDayColors(activity, container)
            }
        }
    }
}
