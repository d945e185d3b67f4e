/*
 * Computes its text on each get from the view model instead of returning a stored value, so a
 * value passed to set is not returned by get. The checks run in order: no tickets, exempt stop,
 * more than one traveller, exactly one traveller, then the ticket label.
 */
package ch.mnc.zvv.oneapp.business.multicards

import androidx.databinding.ObservableField
import ch.mnc.zvv.oneapp.R
import util.getAppContext

class MulticardSummaryText(private val viewModel: MulticardViewModel2) : ObservableField<String?>() {
    override fun get(): String {
        return if (viewModel.hasNoTickets()) {
            getAppContext().getString(R.string.multicard_travellers_no_ticket)
        } else if (viewModel.isStopExempt()) {
            getAppContext().getString(R.string.titlebar_multicard_stop_exempt)
        } else if (viewModel.travellers.size > 1) {
            getAppContext().getString(
                R.string.multicard_ticket_travellers_label,
                String.format("%d", viewModel.travellers.size)
            )
        } else if (viewModel.travellers.size == 1) {
            getAppContext().getString(R.string.multicard_traveller_label)
        } else {
            getAppContext().getString(R.string.multicard_ticket_label)
        }
    }
}
