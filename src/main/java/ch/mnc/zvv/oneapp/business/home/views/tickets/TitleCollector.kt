/*
 * Turns each non-null string resource id from a collected flow into the tickets title, resetting
 * ticket options to default and done to false.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import ch.mnc.zvv.oneapp.business.CommonUtils.getString
import kotlinx.coroutines.flow.FlowCollector

class TitleCollector(val viewModel: TicketsViewModel) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        emitTitle(value)
    }

    // Null string resource ids are ignored.
    suspend fun emitTitle(it: Int?) {
        it ?: return
        with(viewModel) {
            // The options reset goes out before the title, so the default buttons are already in
            // place when the new title arrives.
            ticketOptionsFlow.emit(TicketButton.DEFAULT)
            titleFlow.emit(getString(it))
            doneFlow.emit(false)
        }
    }
}
