package ch.mnc.zvv.oneapp.business.tickets

import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.BoatCruise
import ch.mnc.zvv.oneapp.models.Stop
import ui.ContextUtils

class BoatCruiseStopsLoader(
    private val viewModel: BoatTicketViewModel,
    private val from: BoatCruise.Stop,
    private val callback: Callback
) {
    /**
     * Load the stops by didok and pass a Triple with from, to and via to the callback.
     */
    suspend fun load() {
        val stopRepository = viewModel.stopRepository.value
        val didoks = listOf(from.didokFrom, from.didokTo, from.didokVia)
        // The repository lookup runs outside the try, so an exception from it reaches the caller
        // instead of the catch below.
        val stops = stopRepository.getStopsByDidoks(didoks)
        try {
            // Use the didok as hafasId
            stops.forEach { it.hafasId = it.didok.toString() }

            // first() throws if the from or the to stop is missing, the via stop is optional
            val fromStop = stops.first { it.didok == from.didokFrom }
            val toStop = stops.first { it.didok == from.didokTo }
            val viaStop = stops.firstOrNull { it.didok == from.didokVia }

            // From and to are always non-null here; via is null when no loaded stop has its didok.
            callback.invoke(Triple(fromStop, toStop, viaStop))
        } catch (e: Exception) {
            val dataHubErrorMsg = AppUtils.getAppContext().getString(R.string.datahub_default_error_message)
            ContextUtils.showMessage(dataHubErrorMsg)
        }
    }
}

typealias Callback = (Triple<Stop, Stop, Stop?>) -> Unit
