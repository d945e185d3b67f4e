/*
 * Turns events from the timetable ticket summary screen into dialogs, coupon refreshes, promo-code
 * submission and terms handling. Each instance is bound to one index that fixes both the action
 * and the expected runtime type of value. The provider uses index 2 as the loader's result
 * callback to dismiss the loading dialog.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import dialogs.showMessageDialog
import dialogs.showMessageDialogWithResource
import kotlinx.coroutines.launch

class TimetableTicketSummaryCallbacks(
    @JvmField val activity: TimetableTicketSummaryActivity,
    @JvmField val index: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        with(activity) {
            when (index) {
                0 -> {
                    // Null or blank messages show no dialog.
                    val message = value as String?
                    if (!message.isNullOrBlank()) {
                        showMessageDialog(message)
                    }
                }
                1 -> viewModel.onCouponsChanged()
                2 -> dismissLoadingDialog()
                3 -> {
                    val code = value as String
                    registerJob(lifecycleScope.launch { submitTimetableTicketSummaryCode(this@with, code) }, null)
                }
                4 -> lifecycleScope.launch { openTimetableTicketSummaryUrl(activity = this@with) }
                5 -> viewModel.onCouponsChanged()
                6 -> showMessageDialog((value as String?)!!)
                7 -> (value as String?)?.let { showMessageDialog(it) }
                8 -> {
                    viewModel.acceptedTerms = (value as Boolean?)!!
                    viewModel.onCouponsChanged()
                }
                else -> {
                    // Only an enabled auto-extension is checked; false does nothing.
                    if (value as Boolean) {
                        // The offer's own relevant arrival time wins, and the trip destination
                        // time is the fallback; if both are null, no check is made.
                        val autoExtensionRelevantArrivalTime = viewModel.firstOffer!!.autoExtensionRelevantArrivalTime ?: viewModel.trip.value?.destination?.dateTime
                        autoExtensionRelevantArrivalTime?.apply {
                            // Example: relevant time 10:00 and now 08:00 give 7,200,000; if
                            // duration is 3,600,000, the difference is larger and the error dialog
                            // is shown.
                            val nowAndRelevantTimeDifference = toLong() - DateUtils2.createCalendar().timeInMillis
                            if (nowAndRelevantTimeDifference > viewModel.firstOffer!!.duration) {
                                this@with.showMessageDialogWithResource(R.string.common_new_auto_extension_tariff_not_relevant_error)
                            }
                        }
                    }
                    Unit
                }
            }
        }
    }
}
