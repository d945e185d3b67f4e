/*
 * Turns UI events from the ticket options screen into actions on the activity and its view model.
 * Each instance is bound to one index, which fixes both the action and the runtime type expected
 * for value. The casts are unchecked, so a wrong type throws ClassCastException. A null value
 * throws NullPointerException at indexes 4 and 5.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.models.Traveller
import dialogs.showMessageDialog
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Collections

class TicketOptionsCallbacks(
    @JvmField val activity: TicketOptionsActivity,
    @JvmField val index: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        with(activity) {
            when (index) {
                0 -> lifecycleScope.launch { openTicketOptionsUrl(activity = this@with) }
                // The Calendar is reduced to epoch milliseconds before it is passed on.
                1 -> selectValidFrom((value as Calendar).time.time)
                2 -> {
                    val traveller = value as Traveller?
                    // Preselect the traveller only while none is selected yet
                    if (viewModel.selectedTravellers.value.orEmpty().isEmpty() && traveller != null) {
                        viewModel.fillTravellers(Collections.singletonList(traveller), 0, 0)
                    }
                }
                // A null message is silently ignored here, unlike index 4.
                3 -> (value as String?)?.let { showMessageDialog(it) }
                4 -> showMessageDialog((value as String?)!!)
                5 -> viewModel.acceptedTerms = (value as Boolean?)!!
                else -> {
                    val code = value as String
                    // The job is registered with the activity; submitTicketOptionsCode dismisses
                    // the loading dialog once the submit returns.
                    registerJob(lifecycleScope.launch { submitTicketOptionsCode(this@with, code) }, null)
                }
            }
        }
    }
}
