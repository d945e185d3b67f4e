/*
 * Turns a callback result into one of five multicard screen reactions, chosen by the integer type:
 * refreshing tickets, opening a submenu dialog, showing a message, updating travellers, or
 * replacing tickets. Each branch casts the result to the type it expects, so a mismatched result
 * throws a ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.multicards

import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import app.offer.OfferUtils
import app.context.AppUtils

class MulticardFragmentAction(val fragment: MulticardFragment, val type: Int) : (Any?) -> Unit {

    // Each type value selects a different fragment callback
    override fun invoke(result: Any?) {
        when (type) {

            0 -> {
                val multicard = result as Multicard
                // Only a refunded multicard refreshes the tickets, using the held list or an empty
                // list when none is held.
                if (multicard.refunded) {
                    val tickets = fragment.viewModel.ticketsFlow.value
                    fragment.viewModel.updateTickets(tickets ?: listOf())
                }
            }

            1 -> {
                // Copies savLeistungReference from the currently held multicard into the result,
                // if one is held, before the submenu receives it.
                val multicard = (result as Multicard).also { material ->
                    fragment.viewModel.multicardFlow.value?.let { current ->
                        material.savLeistungReference = current.savLeistungReference
                    }
                }
                fragment.requireActivity().supportFragmentManager.also {
                    val dialog = MulticardSubmenuFragment().apply {
                        arguments = AppUtils.toBundle("multicard" to multicard)
                    }
                    dialog.show(it, dialog.tag)
                }
            }

            // additionalInfo must be non-null here, or the call throws.
            2 -> fragment.requireActivity().also { activity ->
                OfferUtils.showMessageDialog(activity, (result as Multicard).additionalInfo!!)
            }

            // A null traveller does nothing; otherwise it is sent as a one-element list.
            3 -> (result as Traveller?)?.let { traveller ->
                fragment.viewModel.updateTravellers(
                    listOf(traveller),
                    0,
                    0
                )
            }

            else -> (result as List<Ticket>?).let { tickets ->
                with(fragment.viewModel) {
                    // Any type outside 0 to 3 lands here; the list is stored on the multicard
                    // first, and a null list then throws.
                    multicard.tickets = tickets
                    updateTickets(tickets!!)
                }
            }
        }
    }
}
