/*
 * Turns each emitted list of active multicards into message-of-the-day entries and places them in
 * front of the view model's current messages.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Settings
import app.context.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class MulticardMessageCollector(
    val viewModel: HomeMotdViewModel,
) : FlowCollector<List<Multicard>> {
    override suspend fun emit(value: List<Multicard>) {
        // A null current list counts as empty.
        val motdsFromViewModel = viewModel.motdsLiveData.value ?: emptyList()
        val motdsFromMulticards =
            value.map {
                val title = AppUtils.getAppContext().getString(R.string.multicard_motd)
                // Both strings are looked up through the app context for each card, and the
                // message embeds that card's displayableTitle.
                val message = AppUtils.getAppContext().getString(R.string.multicard_motd_message, it.displayableTitle)
                Settings.MessageOfTheDay(-1, 0L, 0L, message, title)
            }
        // Card entries come first: two cards and three existing messages give a five-item list
        // with the card entries at indices 0 and 1.
        viewModel.motdsLiveData.value = motdsFromMulticards + motdsFromViewModel
    }
}
