/*
 * Turns a date chosen in a DatePickerDialog into a value for one of several screens, chosen by
 * type: 0 sets AboOptionsActivity's valid-from, 1 sets the refund screen's last validity, 2 passes
 * a Calendar to a callback, 3 writes millis into Compose state, 4 sets a traveller's birthdate,
 * and any other value sets TicketOptionsActivity's valid-from. Each branch casts target to what it
 * needs, so the caller must pair target and type. Only year, month and day are set, so the result
 * keeps the time of day at which its calendar was created.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.runtime.MutableState
import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.business.profile.EditTravellerActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.enums.AgeCategory
import java.util.Calendar

class AboDateSetListener(val target: Any, val type: Int) : DatePickerDialog.OnDateSetListener {

    /**
     * DatePicker reports month zero-based, as Calendar.MONTH expects, so every branch passes year,
     * month and dayOfMonth straight to Calendar.set.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        when (type) {
            0 -> {
                val activity = target as AboOptionsActivity
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val time = calendar.time.time
                // Comparing start-of-day values makes any pick of today match whatever the hour.
                // Example: picking yesterday fails this test and lies about a day before now, so
                // the next test shows the message dialog; picking tomorrow passes both tests and
                // is stored.
                if (DateUtils2.startOfDay(time)
                    == DateUtils2.startOfDay(DateUtils2.createCalendar().timeInMillis)
                ) {
                    // Today is stored as no explicit date
                    activity.updateValidFrom(null)
                } else if (time < DateUtils2.createCalendar().timeInMillis) {
                    // Dates in the past are not allowed
                    OfferUtils.showMessageDialog(activity, 2131953480)
                } else {
                    activity.updateValidFrom(time)
                }
            }
            // Any picked date is stored as millis here, with no check against today.
            1 -> {
                (target as AboRefundLastValidityActivity).viewModel.lastValidityLiveData.value =
                    Calendar.getInstance()
                        .apply {
                            set(Calendar.YEAR, year)
                            set(Calendar.MONTH, month)
                            set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        }
                        .time.time
            }
            2 -> {
                (target as Function1<Calendar, Unit>)(
                    DateUtils2.createCalendar().apply {
                        set(Calendar.YEAR, year)
                        set(Calendar.MONTH, month)
                        set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    }
                )
            }
            // Writing the state value makes composables that read it recompose with the new
            // millis.
            3 -> {
                (target as MutableState<Long>).value =
                    DateUtils2.createCalendar()
                        .apply {
                            set(Calendar.YEAR, year)
                            set(Calendar.MONTH, month)
                            set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        }
                        .timeInMillis
            }
            4 -> {
                val viewModel = (target as EditTravellerActivity).viewModel
                val calendar = DateUtils2.createCalendar()
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val timeInMillis = calendar.timeInMillis
                viewModel.traveller.birthdate = timeInMillis
                // overSixteen is true only when ageCategory yields OverSixteen for the new
                // birthdate; the traveller and both observable fields get the same millis value.
                viewModel.overSixteen.set(
                    DateUtils2.ageCategory(timeInMillis, null) == AgeCategory.OverSixteen
                )
                viewModel.birthdate.set(timeInMillis)
            }
            else -> {
                val activity = target as TicketOptionsActivity
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                // The picked millis go to selectValidFrom with no past-date check in this branch.
                activity.selectValidFrom(calendar.time.time)
            }
        }
    }
}
