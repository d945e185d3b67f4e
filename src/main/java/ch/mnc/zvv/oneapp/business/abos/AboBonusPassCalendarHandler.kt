/*
 * Runs, as a no-argument callback, a loader job for the day cell held by owner, and the owner's
 * activity tracks that job. Both branches pass two blocks to launchWithLoader. The first block
 * flags the day as true in owner.selectedDays. The second redraws that day in the calendar view,
 * sets its flag back to false and dismisses the loading dialog. Only requestCode 0 also loads ESAV
 * offers for the day's date.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import app.databinding.AbosCalendarBinding

class AboBonusPassCalendarHandler(private val owner: DayViewHolder, private val activity: AboBonusPassCalendarActivity, private val requestCode: Int) : () -> Unit {

    override fun invoke() {
        when (requestCode) {
            0 -> owner.activity.trackJob(CoroutineHelpers.launchWithLoader(
                activity.lifecycleScope, null,
                {
                    // The day is flagged before the offers load starts, in the same block as that
                    // load.
                    owner.selectedDays[owner.day] = true
                    // The day's date goes through a calendar so that loadEsavOffers receives epoch
                    // milliseconds.
                    val calendar = DateUtils2.createCalendar()
                    calendar.time = DateUtils2.toDate(owner.day.date)
                    activity.viewModel.loadEsavOffers(calendar.timeInMillis)
                },
                {
                    (owner.activity.binding as AbosCalendarBinding?)?.calendarView?.notifyDayChanged(owner.day)
                    owner.selectedDays[owner.day] = false
                    activity.dismissLoadingDialog()
                }), null
            )
            else -> owner.activity.trackJob(CoroutineHelpers.launchWithLoader(
                activity.lifecycleScope, null,
                {
                    // Any requestCode other than 0 only flags and unflags the day, with no load.
                    owner.selectedDays[owner.day] = true
                },
                {
                    (owner.activity.binding as AbosCalendarBinding?)?.calendarView?.notifyDayChanged(owner.day)
                    owner.selectedDays[owner.day] = false
                    activity.dismissLoadingDialog()
                }), null
            )
        }
    }
}
