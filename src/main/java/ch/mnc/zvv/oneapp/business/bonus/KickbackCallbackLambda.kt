/*
 * Provides one single-argument callback class in which hour serves as a plain integer for all
 * three branches. It is the amount in an accessibility text, the last argument to
 * submitManualRefund, or the hour of day set on a picked date.
 */
package ch.mnc.zvv.oneapp.business.bonus

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequest
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequestIbanActivity
import ch.mnc.zvv.oneapp.business.multicards.submitManualRefund
import ch.mnc.zvv.oneapp.business.tickets.BoatTicketViewModel
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Selector 0 sets the contentDescription of a SemanticsPropertyReceiver. Selector 1 submits a multicard refund. Any
 * other selector picks a boat ticket date. first and second must match the casts of that branch.
 */
class KickbackCallbackLambda(private val first: Any, private val hour: Int, private val selector: Int, private val second: Any) : (Any?) -> Unit {
    /**
     * Builds the selector-0 form, with amount stored as hour; for "12.50", 3 and "CHF" the
     * description becomes "12.50 : 3 CHF".
     */
    constructor(currentBalance: String, amount: Int, amountUnit: String) : this(currentBalance, amount, 0, amountUnit)

    override fun invoke(value: Any?) {
        when (selector) {
            0 -> {
                val receiver = value as SemanticsPropertyReceiver
                val currentBalance = first as String
                val amountUnit = second as String
                receiver.contentDescription = currentBalance + " : " + hour + " " + amountUnit
            }
            1 -> {
                val iban = value as String
                val request = first as MulticardRefundRequest
                val activity = second as MulticardRefundRequestIbanActivity
                // submitManualRefund runs inside a coroutine on the activity's lifecycleScope, so
                // invoke returns before the refund is done; the Job is handed to trackJob.
                activity.trackJob(activity.lifecycleScope.launch { submitManualRefund(request, iban, activity, hour) }, null)
            }
            else -> {
                // value is an index into restrictedDays; an index outside the list throws instead
                // of selecting anything.
                val index = value as Int
                val viewModel = first as BoatTicketViewModel
                val selectedDate = second as MutableState<Calendar>
                // Each entry of restrictedDays must be a String in the format that
                // viewModel.dateFormat parses.
                val date = viewModel.dateFormat.parse((viewModel.restrictedDays.value as List<*>)[index] as String)
                // A null parse result leaves selectedDate untouched.
                if (date != null) {
                    // A new Calendar is built for each pick, so the state receives a different
                    // object rather than a changed copy of the old one.
                    val instance = Calendar.getInstance()
                    instance.time = date
                    // Minutes and seconds keep whatever the parsed date carried.
                    instance.set(Calendar.HOUR_OF_DAY, hour)
                    // With hour 14, a date parsed as midnight becomes 14:00 on that same day.
                    selectedDate.value = instance
                }
            }
        }
    }
}
