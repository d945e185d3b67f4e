/*
 * Submits the promo code as a ticket order, then hides the loading dialog once submission returns.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.common.OrderType

suspend fun submitTicketOptionsCode(activity: TicketOptionsActivity, code: String) {
    with(activity) {
        viewModel.submitPromoCode(OrderType.TICKET, code)
        dismissLoadingDialog()
    }
}
