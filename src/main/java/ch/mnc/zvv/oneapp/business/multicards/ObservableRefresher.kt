/*
 * Notifies ticketSummary and travellerSummary so that bound views read them again.
 */
package ch.mnc.zvv.oneapp.business.multicards

class ObservableRefresher(private val viewModel: MulticardViewModel2) {
    suspend fun refresh() {
        viewModel.ticketSummary.notifyChange()
        viewModel.travellerSummary.notifyChange()
    }
}
