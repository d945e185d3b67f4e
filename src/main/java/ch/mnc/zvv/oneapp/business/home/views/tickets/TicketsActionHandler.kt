/*
 * Turns one integer action code into a ticket-screen action when invoked as a callback. Codes 0
 * and 6 read the argument as a stop and start a bonus order. Codes 1 to 5 launch a helper on the
 * activity's lifecycle scope, and that helper hands a callback object to launchWithCallback. For
 * codes 2, 3 and 5 that object is another handler with code 7, 8 or 9. Codes 7 and up act on
 * navigator state directly.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.extensions.startBonusOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.launch
import dialogs.showMessageDialogWithResource

// actionType selects which of the ticket actions this callback performs
class TicketsActionHandler(
    private val navigator: TicketNavigator,
    private val actionType: Int
) : (Any?) -> Any {
    /**
     * Only codes 0 and 6 read p1, and every path, early returns included, yields Unit.
     */
    override fun invoke(p1: Any?): Any {
        when (actionType) {
            0 -> {
                // A null argument ends the call quietly; a non-null argument that is not a Stop
                // fails the cast with ClassCastException.
                val stop = p1 as Stop? ?: return Unit
                val activity = navigator.context
                val hafasId = navigator.selectedStop?.hafasId
                // Without an id on the navigator's selected stop there is no origin for the order,
                // so an error dialog is shown instead.
                if (hafasId == null) {
                    activity.showMessageDialogWithResource(R.string.error_save_ticket_not_available)
                    return Unit
                }
                val productGroup = ProductType.ZVV_ZPASS_TICKET_AND_SURCHARGE.identifier
                // toInt throws NumberFormatException when the id is not a decimal integer.
                val stationFromId = hafasId.toInt()
                // The destination prefers a positive didok, then the parsed hafasId, then -1. For
                // example, didok 0 with hafasId "42" gives 42, and didok 0 with no hafasId gives
                // -1.
                val stationToId = if (stop.didok > 0) stop.didok else stop.hafasId?.toInt() ?: -1
                activity.startBonusOrder(NovaOrderParams(productGroup, stationFromId, stationToId), SaleFunnel.QuickSelection, null, navigator.selectedStop, stop)
            }
            // Codes 1 to 5 run their helper in lifecycleScope, so the work is cancelled once the
            // activity's lifecycle is destroyed.
            1 -> {
                val activity = navigator.context
                activity.lifecycleScope.launch {
                    refreshTickets(activity)
                }
            }
            // Reaches code 7 through openStopSearch.
            2 -> {
                val activity = navigator.context
                activity.lifecycleScope.launch {
                    openStopSearch(activity, navigator)
                }
            }
            // Reaches code 8 through openStopPicker.
            3 -> {
                val activity = navigator.context
                activity.lifecycleScope.launch {
                    openStopPicker(activity, navigator)
                }
            }
            4 -> {
                val activity = navigator.context
                activity.lifecycleScope.launch {
                    openAbos(activity)
                }
            }
            // Reaches code 9, the quick-order branch, through selectProduct.
            5 -> {
                val activity = navigator.context
                activity.lifecycleScope.launch {
                    selectProduct(activity, navigator)
                }
            }
            // Same argument rules as code 0, but the order params come from the product type and
            // the stop alone, with no selected origin stop needed.
            6 -> {
                val stop = p1 as Stop? ?: return Unit
                val params = NovaOrderParams(ProductType.ZVV_ANY_LOCAL, stop)
                val activity = navigator.context
                activity.startBonusOrder(params, SaleFunnel.QuickSelection, null, stop)
            }
            7 -> {
                val validateResult = navigator.selectedButton ?: return Unit
                TicketNavigator.startPurchase(validateResult, navigator.context)
                // Clearing the selection after the purchase starts makes a repeated callback
                // return early at the null check above.
                navigator.selectedButton = null
            }
            8 -> {
                // Without a registered destination launcher the request is skipped.
                val launcher = navigator.destinationLauncher ?: return Unit
                CommonHelper.launchRequest(launcher, StopRequestType.TICKETSHOP_DESTINATION_REQUEST, null)
            }
            else -> {
                // Every code outside 0 to 8, such as the 9 used by selectProduct, starts a quick
                // order.
                navigator.startQuickOrder()
            }
        }
        return Unit
    }
}
