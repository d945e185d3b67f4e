/*
 * Collects the bonus view model's kickback events into t1_2, which is built from the order view
 * model.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.ui.platform.t1_2

class OfferFlowCollector(private val viewModel: TicketOrderViewModel) {
	suspend fun collectBonus() {
		viewModel.bonusViewModel.kickbackEvents.collect(t1_2(viewModel, 22))
	}
}
