/*
 * Refreshes the multicard's tickets, passing needResyncTickets to the refresh, and closes the
 * loading dialog. Any message that field holds afterwards is shown with an action that fetches the
 * multicard status again. Unless tickets are unavailable, it then opens the ticket list at the
 * card's first ticket.
 */
package ch.mnc.zvv.oneapp.business.multicards

import androidx.databinding.ObservableField
import app.offer.OfferUtils
import dialogs.showMessageDialog
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.models.Stop

/** Refreshes the tickets of a multicard, dismisses the progress dialog and opens the tickets. */
internal class MulticardTicketCheck(
    private val fragment: MulticardFragment,
    private val needResyncTickets: ObservableField<String?>,
    private val stop: Stop?,
    private val zones: String?,
) {
    suspend operator fun invoke() {
        // The traveller count is taken before the refresh runs.
        val numberOfFixedTickets = fragment.viewModel.getTravellers().size
        fragment.viewModel
            .refreshTickets(fragment, fragment.activityResultLauncher, needResyncTickets, stop, zones)
        OfferUtils.dismissDialog(fragment.loadingDialog)

        needResyncTickets.get()?.let {
            fragment.requireActivity().showMessageDialog(
                it,
                onAction = { fragment.multicardViewModel.fetchMulticardStatus() }
            )
        }
        if (!fragment.viewModel.ticketsUnavailable) {
            HomeActivity.openTickets(
                activity = fragment.requireActivity(),
                uuid = fragment.multicard.tickets?.firstOrNull()?.uuid,
                fixedTicketsMaxed = (fragment.multicard.tickets?.size ?: 0) + numberOfFixedTickets == 6
            )
        }
    }
}
