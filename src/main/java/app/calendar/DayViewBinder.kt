/*
 * Binds one calendar day cell. bind stores the day and wraps dateView in a DayViewHolder on first
 * use. A null day hides the cell; otherwise it sets the day number, clickability, text colour,
 * typeface and background. Styling depends on whether an activation from the activity's view model
 * starts on that date, and on how the date compares with the day-of-year and year read from the
 * holder's dayBinder and with the refunded subscription's last valid time.
 */
package app.calendar

import android.graphics.Typeface
import android.view.View
import androidx.compose.animation.core.O0_2
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.AboBonusPassCalendarActivity
import ch.mnc.zvv.oneapp.business.abos.DayViewHolder
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.Leistung
import app.context.AppUtils
import androidx.core.content.ContextCompat as PermissionCompat
import java.util.Calendar

class DayViewBinder(private val holder: AccessibilityLegendsContent) {
    /**
     * Must be assigned before the first bind, which wraps it in a DayViewHolder; reading an unset
     * lateinit throws.
     */
    lateinit var dateView: View

    /**
     * Created on the first bind and reused by every later bind of this binder.
     */
    private var viewContainer: DayViewHolder? = null
    private var day: com.kizitonwose.calendarview.model.CalendarDay? = null

    fun bind(day: com.kizitonwose.calendarview.model.CalendarDay?) {
        this.day = day

        if (viewContainer == null) {

            viewContainer = DayViewHolder(dateView)
        }
        val c = viewContainer!!
        val date = day?.date
        // The tag is the date's hash code, or 0 for a null day, and is only written when it
        // differs, so rebinding the same date leaves it untouched.
        val tag = (date?.hashCode() ?: 0)
        if (c.view.tag != tag) {
            c.view.tag = tag

        }

        // A null day hides the cell and returns early; if the cell is already GONE nothing is
        // changed.
        if (day != null) {
            if (c.view.visibility != View.VISIBLE) {
                c.view.visibility = View.VISIBLE
            }
        } else if (c.view.visibility == View.GONE) {
            return
        } else {
            c.view.visibility = View.GONE
            return
        }

        val cc = holder.dayBinder

        val container = viewContainer!!
        val monthDay = day.date
        // The unchecked casts here and to AboBonusPassCalendarActivity below throw
        // ClassCastException if the objects are of another type.
        val binder = cc as O0_2
        container.day = day
        val textView = container.dayText
        textView.text = monthDay.dayOfMonth.toString()

        val activity = binder.c as AboBonusPassCalendarActivity
        container.activity = activity
        container.presenter = activity.getViewModel()

        // Past dates other than today are not clickable
        val dayDate = DateUtils2.toDate(container.day.date)
        // A cell is unclickable only when it is both not today and earlier than now; e.g.
        // yesterday gives true and true, so it is not clickable, while today gives false for
        // bIsNotToday and stays clickable.
        val bIsNotToday: Boolean = !DateUtils2.isSameDayAsToday(dayDate.time)
        val bIsDateAfter: Boolean = DateUtils2.createCalendar().time.after(dayDate)
        container.view.isClickable = !(bIsNotToday && bIsDateAfter)

        // Days owned by neighbouring months keep their layout space but show no number, since
        // INVISIBLE still occupies space unlike GONE.
        if (day.owner == com.kizitonwose.calendarview.model.DayOwner.THIS_MONTH) {
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.INVISIBLE
        }

        // Activation starting on this day, if any
        val activation: Leistung.AboActivation? =
            activity.getViewModel().bonusPassFlexLiveData.value?.activations?.firstOrNull {
                // Each activation is matched on both day of year and year, so the same day in
                // another year does not match. The result is null when the live data value or its
                // activations are null, or when nothing matches.
                val calendar = DateUtils2.createCalendar()
                calendar.timeInMillis = it.validFromTime
                calendar[Calendar.DAY_OF_YEAR] == monthDay.dayOfYear && calendar[Calendar.YEAR] == monthDay.year
            }

        val todayDayOfYear = binder.a
        val todayYear = binder.b

        if (activation == null) {


            // Today (that is not selected)
            if (day.date.dayOfYear == todayDayOfYear && todayYear == day.date.year) {
                // The background is cleared because bind may run again on the same cell, and a
                // style from an earlier date would otherwise remain.
                textView.setTextColor(PermissionCompat.getColor(AppUtils.getAppContext(), 2131099856))
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD)
                textView.background = null
            }
            // DISABLED (Past)
            else if (day.date.dayOfYear < todayDayOfYear && todayYear == day.date.year || day.date.year < todayYear) {
                // Past means an earlier day in the same year or any earlier year; e.g. day 40
                // against a reference day 41 of that year.
                textView.setTextColor(PermissionCompat.getColor(AppUtils.getAppContext(), R.color.grey))
                textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL))
                textView.background = null
            }
            // Free
            else {
                // Remaining dates without an activation take their colours from the activity's
                // bindDayColors.
                AboBonusPassCalendarActivity.bindDayColors(activity, container)
            }
        // Selected Dates
        } else {
            val now = DateUtils2.createCalendar()
            textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL))

            val bonusPassFlex = activity.getViewModel().bonusPassFlexLiveData.value
            // For a refunded subscription, activation days on or after the last valid day in the
            // same year, or in any later year, get the last-dates style and return early. E.g.
            // with last valid day 100, day 120 of that year matches.
            if (bonusPassFlex != null && bonusPassFlex.isRefunded) {

                val c = DateUtils2.createCalendar()
                c.timeInMillis = bonusPassFlex.abo.lastValidTime

                // Last Dates (self defined)
                if (c[Calendar.DAY_OF_YEAR] <= day.date.dayOfYear && c[Calendar.YEAR] == day.date.year) {
                    textView.setTextColor(PermissionCompat.getColor(AppUtils.getAppContext(), R.color.white))
                    textView.background = PermissionCompat.getDrawable(AppUtils.getAppContext(), R.drawable.c3_selected_day_lastdates_single_bg)
                    return
                }
                // Last Dates
                else if (c[Calendar.YEAR] < day.date.year) {
                    textView.setTextColor(PermissionCompat.getColor(AppUtils.getAppContext(), R.color.white))
                    textView.background = PermissionCompat.getDrawable(AppUtils.getAppContext(), R.drawable.c3_selected_day_lastdates_single_bg)
                    return
                }
            }

            // Today (that is selected)
            if (day.date.dayOfYear == todayDayOfYear && day.date.year == todayYear) {
                // An activation starting today also makes the cell unclickable, overriding the
                // value set earlier.
                textView.setTextColor(PermissionCompat.getColor(AppUtils.getAppContext(), R.color.white))
                textView.background = PermissionCompat.getDrawable(AppUtils.getAppContext(), R.drawable.c3_selected_day_today_single_bg)
                container.view.isClickable = false

            }

            // Selected Past
            else if (now.time.after(DateUtils2.toDate(day.date))) {
                // now is captured once, so a date's Date that is neither before nor after it falls
                // through to bindDayColors.
                textView.setTextColor(PermissionCompat.getColor(AppUtils.getAppContext(), R.color.white))
                textView.background = PermissionCompat.getDrawable(AppUtils.getAppContext(), R.drawable.c3_selected_day_past_single_bg)
            }
            // SELECTED Future
            else if (now.time.before(DateUtils2.toDate(day.date))) {
                textView.setTextColor(PermissionCompat.getColor(AppUtils.getAppContext(), R.color.bova_accent))
                textView.background = PermissionCompat.getDrawable(AppUtils.getAppContext(), R.drawable.c3_selected_day_future_single_bg)
            } else {
                AboBonusPassCalendarActivity.bindDayColors(activity, container)
            }
        }
    }
}
