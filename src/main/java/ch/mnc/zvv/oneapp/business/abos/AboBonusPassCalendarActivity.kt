/*
 * Shows a month calendar that spans the bonus pass's customer validity, from the month of its
 * valid-from time to the month of its valid-until time, and greys out the days outside that
 * period. Everything reads the pass from the view model's bonusPassFlexLiveData, so it must hold a
 * value before onCreate runs. The day binder calls back into bindDayColors, and reload redraws all
 * days after the pass changes. The submenu button opens AboListSubmenuFragment for the same abo.
 * Going back hands the current pass to the caller as the result.
 */
package ch.mnc.zvv.oneapp.business.abos

import app.context.AppUtils.appContext
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.databinding.AbosCalendarBinding
import app.ui.wrapper.TaggedHolder
import app.ui2.ClickDispatcher
import butterknife.OnClick
import dialogs.showMessageDialogWithResource
import utils.ContextUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import com.kizitonwose.calendarview.model.DayOwner
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.Locale
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboBonusPassCalendarActivity : BaseActivity2() {

    companion object {

        /**
         * Only days of the shown month are recoloured, black when the day lies inside
         * startCal..endCal (both ends inclusive) and grey otherwise. The background is cleared for
         * every day, including leading and trailing days of other months.
         */
        fun bindDayColors(abo: AboBonusPassCalendarActivity, holder: DayViewHolder) {
            if (holder.day.owner == DayOwner.THIS_MONTH) {
                val range =
                    DateUtils2.toDate(holder.day.date).time >= abo.startCal.timeInMillis && DateUtils2.toDate(holder.day.date).time <= abo.endCal.timeInMillis
                holder.dayText.setTextColor(ContextCompat.getColor(appContext, if (range) R.color.zvvBlack else R.color.zvvMediumGray))
            }
            holder.dayText.background = null
        }

        // Week days rotated so that the list starts with the locale's first day of the week
        fun getOrderedDaysOfWeek(): Array<DayOfWeek> {
            val firstWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
            val daysOfWeek = DayOfWeek.values()
            return when (firstWeek) {
                DayOfWeek.MONDAY -> daysOfWeek
                else -> {
                    // For a Sunday-first locale the ordinal is 6, so tail is [SUNDAY] and head is
                    // MONDAY..SATURDAY, which gives SUNDAY, MONDAY … SATURDAY.
                    val indexFromDOW = firstWeek.ordinal
                    val tailDays = daysOfWeek.sliceArray(indexFromDOW..daysOfWeek.indices.last)
                    val headDays = daysOfWeek.sliceArray(0 until firstWeek.ordinal)
                    tailDays + headDays
                }
            }
        }
    }


    val viewModel: AboDetailViewModel by viewModel()
    /**
     * activateToday shows its dialog only while this is false.
     */
    var dialogShown = false
    /** Whether a day is being picked; cleared once the day's activation is done. */
    var isSelecting = false

    override fun getScreenTitle(): String = getString(R.string.abo_bonus_pass_title)

    /**
     * Builds a new Calendar on each read and throws if the live data holds no pass, so call it
     * only once the pass is loaded.
     */
    val startCal: Calendar get() = DateUtils2.createCalendar().apply { this.timeInMillis = viewModel.bonusPassFlexLiveData.value!!.abo.customerValidFromTime }
    val endCal: Calendar get() = DateUtils2.createCalendar().apply { this.timeInMillis = viewModel.bonusPassFlexLiveData.value!!.abo.customerValidUntilTime }

    @OnClick(R.id.abo_open_submenu)
    fun aboOpenSubmenu() {
        viewModel.bonusPassFlexLiveData.value?.let {
            DrawerProductLeistung(it.abo, false).run {
                val f = AboListSubmenuFragment()
                // These keys must match the ones AboListSubmenuFragment.onCreate reads, and
                // phoneNumberState must hold a Traveller, or the fragment fails when it casts it.
                f.arguments = bundleOf("DrawerProduct" to this, "ARG_TRAVELLER" to viewModel.phoneNumberState.value!!)
                f.show(supportFragmentManager, f.tag)
            }
        }
    }

    @OnClick(R.id.activate_today)
    fun activateToday() {
        if (!dialogShown) {
            showMessageDialogWithResource(this, R.string.activate_today_dialog_title, R.string.activate_today_dialog, positiveAction = {
            }, positiveButtonTextId = R.string.activate_today_confirm)
        }
    }

    override fun onBackPressed() {
        // The caller gets the pass as it is now, which may differ from the one it passed in.
        setResult(RESULT_OK, ContextUtils.intentOf("abo bonuspassflex" to viewModel.bonusPassFlexLiveData.value))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentBinding(AbosCalendarBinding.inflate(layoutInflater).apply {
            viewModel = this@AboBonusPassCalendarActivity.viewModel
        })


        val today = DateUtils2.createCalendar().get(Calendar.DAY_OF_YEAR)
        val thisYear = DateUtils2.createCalendar().get(Calendar.YEAR)

        // Calendar.MONTH counts from 0, so January (0) becomes 1 for YearMonth.
        val startMonth = YearMonth.of(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH) + 1)
        val endMonth = YearMonth.of(endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH) + 1)
        // Clamps the first shown month into the validity: if the pass starts next March,
        // startMonth is shown, and if it ended last year, endMonth is shown.
        val currentMonth = when {
            YearMonth.now() in startMonth..endMonth -> YearMonth.now()
            YearMonth.now() < startMonth -> startMonth
            else -> endMonth
        }

        val listFirstDayOfWeek = getOrderedDaysOfWeek()
        (binding as AbosCalendarBinding?)?.calendarView?.apply {
            // The calendar's week starts on the first entry of the rotated list.
            setup(startMonth, endMonth, listFirstDayOfWeek.first())
            scrollToMonth(currentMonth)
            // The binder receives today as day-of-year plus year, so it can tell today apart
            // across years.
            dayBinder = BonusPassDayBinder(this@AboBonusPassCalendarActivity, today, thisYear)
            monthHeaderBinder = TaggedHolder(this@AboBonusPassCalendarActivity, 24)
        }

        getFakeActionBar()?.leftArea?.setOnClickListener(ClickDispatcher(this, 4))
    }

    override fun onResume() {
        super.onResume()
        // The same listener is set again on each resume.
        getFakeActionBar()?.leftArea?.setOnClickListener(ClickDispatcher(this, 4))
    }

    /** Redraws every day, so their colours follow the bonus pass now held by the view model. */
    fun reload() {
        (binding as AbosCalendarBinding?)?.calendarView?.notifyCalendarChanged()
    }

}
